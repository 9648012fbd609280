package app.viewmodel.names;

import inject.ResolvedClassName;

public abstract class ResolvedDonateViewModelName
        implements ResolvedClassName {

    /**
     * Returns that class name after ProvidedValues.check; the cast fails on non-String.
     */
    public static String resolvedClassName() {
        return (String) checks.ProvidedValues.check(DonateViewModelName.className());
    }
}

package app.viewmodel.names;

import inject.ResolvedClassName;

public abstract class ResolvedLicenseViewModelName
        implements ResolvedClassName {

    /**
     * Returns the license class name after ProvidedValues.check; the cast fails on non-String.
     */
    public static String resolvedClassName() {
        return (String) checks.ProvidedValues.check(LicenseViewModelName.className());
    }
}

package app.viewmodel.names;

import inject.ResolvedClassName;

public abstract class ResolvedBlocksViewModelName
        implements ResolvedClassName {

    /**
     * Returns the blocks class name after ProvidedValues.check; the cast fails on non-String.
     */
    public static String resolvedClassName() {
        return (String) checks.ProvidedValues.check(BlocksViewModelName.className());
    }
}

/*
 * Exposes the BlocksViewModelName string through dagger's Factory interface; get() and
 * resolvedClassName() both return it after a null check that throws NullPointerException on null.
 */
package app.viewmodel.names;

import dagger.internal.Factory;

public abstract class ResolvedBlocksViewModelName
        implements Factory<String> {
    @Override public String get() { return resolvedClassName(); }

    /**
     * Returns the blocks class name after checkNotNullFromProvides.
     */
    public static String resolvedClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(BlocksViewModelName.className());
    }
}

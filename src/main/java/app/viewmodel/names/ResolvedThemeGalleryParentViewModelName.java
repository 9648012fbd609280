/*
 * Exposes the ThemeGalleryParentViewModelName string through dagger's Factory interface; get() and
 * resolvedClassName() both return it after a null check that throws NullPointerException on null.
 */
package app.viewmodel.names;

import dagger.internal.Factory;

public abstract class ResolvedThemeGalleryParentViewModelName
        implements Factory<String> {
    @Override public String get() { return resolvedClassName(); }

    /**
     * Returns that class name after checkNotNullFromProvides.
     */
    public static String resolvedClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ThemeGalleryParentViewModelName.className());
    }
}

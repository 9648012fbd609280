/*
 * Returns the fully qualified name of ThemeGalleryParentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class ThemeGalleryParentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.ThemeGalleryParentViewModel";
    }
}

/*
 * Returns the fully qualified name of ThemeGalleryContentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class ThemeGalleryContentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.ThemeGalleryContentViewModel";
    }
}

/*
 * Returns the fully qualified name of DarkSideUserGalleryViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class DarkSideUserGalleryViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.DarkSideUserGalleryViewModel";
    }
}

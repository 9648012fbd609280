/*
 * Returns the fully qualified name of HiddenGalleryViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class HiddenGalleryViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.HiddenGalleryViewModel";
    }
}

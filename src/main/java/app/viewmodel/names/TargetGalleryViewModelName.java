/*
 * Returns the fully qualified name of TargetGalleryViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class TargetGalleryViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.TargetGalleryViewModel";
    }
}

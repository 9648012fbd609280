/*
 * Returns the fully qualified name of LikeGalleryViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class LikeGalleryViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.LikeGalleryViewModel";
    }
}

/*
 * Returns the fully qualified name of GalleryContentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class GalleryContentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.GalleryContentViewModel";
    }
}

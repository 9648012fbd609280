/*
 * Returns the fully qualified name of GalleryParentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class GalleryParentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.GalleryParentViewModel";
    }
}

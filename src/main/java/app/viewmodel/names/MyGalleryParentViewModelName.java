/*
 * Returns the fully qualified name of MyGalleryParentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class MyGalleryParentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.MyGalleryParentViewModel";
    }
}

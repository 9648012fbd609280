/*
 * Returns the fully qualified name of MyGalleryContentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class MyGalleryContentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.MyGalleryContentViewModel";
    }
}

/*
 * Returns the fully qualified name of RoomGalleryContentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class RoomGalleryContentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.RoomGalleryContentViewModel";
    }
}

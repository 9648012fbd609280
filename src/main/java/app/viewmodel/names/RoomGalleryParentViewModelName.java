/*
 * Returns the fully qualified name of RoomGalleryParentViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class RoomGalleryParentViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.RoomGalleryParentViewModel";
    }
}

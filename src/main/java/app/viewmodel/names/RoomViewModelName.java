/*
 * Returns the fully qualified name of RoomViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class RoomViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.RoomViewModel";
    }
}

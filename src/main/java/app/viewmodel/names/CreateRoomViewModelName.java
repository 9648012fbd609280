/*
 * Returns the fully qualified name of CreateRoomViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class CreateRoomViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.CreateRoomViewModel";
    }
}

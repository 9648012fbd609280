/*
 * Returns the fully qualified name of RoomsViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class RoomsViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.RoomsViewModel";
    }
}

/*
 * Returns the fully qualified name of ProfileViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class ProfileViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.ProfileViewModel";
    }
}

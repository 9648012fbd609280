/*
 * Returns the fully qualified name of SignUpViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class SignUpViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.SignUpViewModel";
    }
}

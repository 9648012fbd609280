/*
 * Returns the fully qualified name of DrawViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class DrawViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.DrawViewModel";
    }
}

/*
 * Returns the fully qualified name of TopViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class TopViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.TopViewModel";
    }
}

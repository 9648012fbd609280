/*
 * Returns the fully qualified name of DrawDetailViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class DrawDetailViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.DrawDetailViewModel";
    }
}

/*
 * Returns the fully qualified name of HiddenDetailViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class HiddenDetailViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.HiddenDetailViewModel";
    }
}

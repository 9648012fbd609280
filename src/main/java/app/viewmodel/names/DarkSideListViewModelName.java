/*
 * Returns the fully qualified name of DarkSideListViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class DarkSideListViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.DarkSideListViewModel";
    }
}

/*
 * Returns the fully qualified name of BlocksViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class BlocksViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.BlocksViewModel";
    }
}

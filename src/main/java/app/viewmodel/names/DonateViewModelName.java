/*
 * Returns the fully qualified name of DonateViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class DonateViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.DonateViewModel";
    }
}

/*
 * Returns the fully qualified name of LicenseViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class LicenseViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.LicenseViewModel";
    }
}

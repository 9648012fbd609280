/*
 * Returns the fully qualified name of FeaturesViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class FeaturesViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.FeaturesViewModel";
    }
}

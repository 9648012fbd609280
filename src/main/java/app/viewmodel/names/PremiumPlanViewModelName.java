/*
 * Returns the fully qualified name of PremiumPlanViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class PremiumPlanViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.PremiumPlanViewModel";
    }
}

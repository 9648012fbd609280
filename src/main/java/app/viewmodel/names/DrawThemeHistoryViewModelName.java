/*
 * Returns the fully qualified name of DrawThemeHistoryViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class DrawThemeHistoryViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.DrawThemeHistoryViewModel";
    }
}

/*
 * Returns the fully qualified name of QuizViewModel as a constant string.
 */
package app.viewmodel.names;

public abstract class QuizViewModelName {

    public static String className() {
        return "kk.draw.together.presentation.view_models.QuizViewModel";
    }
}

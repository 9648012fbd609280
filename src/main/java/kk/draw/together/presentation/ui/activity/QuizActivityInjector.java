/*
 * ActivityComponent implements this, which lets it inject QuizActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given QuizActivity instance.
 */
public interface QuizActivityInjector {

  void inject(QuizActivity activity);
}

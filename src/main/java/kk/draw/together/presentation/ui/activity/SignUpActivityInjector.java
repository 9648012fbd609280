/*
 * ActivityComponent implements this, which lets it inject SignUpActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given SignUpActivity instance.
 */
public interface SignUpActivityInjector {

  void inject(SignUpActivity activity);
}

/*
 * ActivityComponent implements this, which lets it inject ProfileActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given ProfileActivity instance.
 */
public interface ProfileActivityInjector {

  void inject(ProfileActivity activity);
}

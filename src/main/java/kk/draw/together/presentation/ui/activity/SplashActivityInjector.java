/*
 * ActivityComponent implements this, which lets it inject SplashActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given SplashActivity instance.
 */
public interface SplashActivityInjector {

  void inject(SplashActivity activity);
}

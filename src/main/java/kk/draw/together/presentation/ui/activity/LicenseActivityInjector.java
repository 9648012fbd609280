/*
 * ActivityComponent implements this, which lets it inject LicenseActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given LicenseActivity instance.
 */
public interface LicenseActivityInjector {

  void inject(LicenseActivity activity);
}

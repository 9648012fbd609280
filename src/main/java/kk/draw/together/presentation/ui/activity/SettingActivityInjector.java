/*
 * ActivityComponent implements this, which lets it inject SettingActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given SettingActivity instance.
 */
public interface SettingActivityInjector {

  void inject(SettingActivity activity);
}

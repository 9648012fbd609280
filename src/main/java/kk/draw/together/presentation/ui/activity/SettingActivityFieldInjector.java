/*
 * Three independent static setters for SettingActivity: AppPreferences goes into
 * preferencesManager, UserRepository into accountManager and ActivityLauncher into
 * navigatorManager. None of them depends on another having been called.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;
import app.common.AppPreferences;
import app.repository.UserRepository;

/**
 * Static setters of the injected members of SettingActivity; values are stored unchecked.
 */
public abstract class SettingActivityFieldInjector {
  public static void injectAppPreferences(SettingActivity instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectUserRepository(SettingActivity instance, UserRepository accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectActivityLauncher(SettingActivity instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

/*
 * Two independent static setters for DarkSideListActivity: the AppPreferences goes into
 * preferencesManager and the Navigator into navigator. Either may be called first.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.AppPreferences;
import app.common.Navigator;

/**
 * Static setters of the injected members of DarkSideListActivity; values are stored unchecked.
 */
public abstract class DarkSideListActivityFieldInjector {
  public static void injectAppPreferences(DarkSideListActivity instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectNavigator(DarkSideListActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

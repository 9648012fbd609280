/*
 * Two independent static setters for HiddenGalleryActivity: the AppPreferences goes into
 * preferencesManager and the Navigator into navigator. Either may be called first.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.AppPreferences;
import app.common.Navigator;

/**
 * Static setters of the injected members of HiddenGalleryActivity; values are stored unchecked.
 */
public abstract class HiddenGalleryActivityFieldInjector {
  public static void injectAppPreferences(HiddenGalleryActivity instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectNavigator(HiddenGalleryActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

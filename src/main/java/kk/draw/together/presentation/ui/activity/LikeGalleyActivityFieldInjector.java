/*
 * Three independent static setters for LikeGalleyActivity: the Navigator goes into navigator, the
 * AppPreferences into preferencesManager and the LikeStateUpdater into pagingManager. None of them
 * depends on another having been called.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.AppPreferences;
import app.common.LikeStateUpdater;
import app.common.Navigator;

/**
 * Static setters of the injected members of LikeGalleyActivity; values are stored unchecked.
 */
public abstract class LikeGalleyActivityFieldInjector {
  public static void injectNavigator(LikeGalleyActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectAppPreferences(LikeGalleyActivity instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectLikeStateUpdater(LikeGalleyActivity instance, LikeStateUpdater pagingManager) {
    instance.pagingManager = pagingManager;
  }
}

/*
 * One static setter writes the ActivityLauncher into DarkSideUserGalleryActivity's
 * navigatorManager field, which must be reachable from this class.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;

/**
 * Static setters of the injected members of DarkSideUserGalleryActivity; values are stored unchecked.
 */
public abstract class DarkSideUserGalleryActivityFieldInjector {
  public static void injectActivityLauncher(DarkSideUserGalleryActivity instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

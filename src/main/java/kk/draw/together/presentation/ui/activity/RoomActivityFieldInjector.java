/*
 * One static setter, which stores the ActivityLauncher in RoomActivity's field named
 * navigatorManager.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;

/**
 * Static setters of the injected members of RoomActivity; values are stored unchecked.
 */
public abstract class RoomActivityFieldInjector {
  public static void injectActivityLauncher(RoomActivity instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

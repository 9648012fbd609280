/*
 * Two independent static setters for CreateRoomActivity: the TextValidator goes into
 * validatorManager and the ActivityLauncher into navigatorManager. The order in which they are
 * called does not matter.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;
import app.common.TextValidator;

/**
 * Static setters of the injected members of CreateRoomActivity; values are stored unchecked.
 */
public abstract class CreateRoomActivityFieldInjector {
  public static void injectTextValidator(CreateRoomActivity instance, TextValidator validatorManager) {
    instance.validatorManager = validatorManager;
  }

  public static void injectActivityLauncher(CreateRoomActivity instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

/*
 * Two independent static setters for SignUpActivity: the TextValidator goes into validatorManager
 * and the ActivityLauncher into navigatorManager. The order in which they are called does not
 * matter.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;
import app.common.TextValidator;

/**
 * Static setters of the injected members of SignUpActivity; values are stored unchecked.
 */
public abstract class SignUpActivityFieldInjector {
  public static void injectTextValidator(SignUpActivity instance, TextValidator validatorManager) {
    instance.validatorManager = validatorManager;
  }

  public static void injectActivityLauncher(SignUpActivity instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

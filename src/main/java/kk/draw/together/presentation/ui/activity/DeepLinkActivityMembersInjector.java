/*
 * Stores the given ActivityLauncher in a DeepLinkActivity's navigatorManager field, overwriting
 * any earlier value.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;

public abstract class DeepLinkActivityMembersInjector {
  public static void injectDependency(DeepLinkActivity instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

/*
 * Writes the given ActivityLauncher into a DrawThemeHistoryActivity's navigatorManager field,
 * replacing any value already there.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;

public abstract class DrawThemeHistoryActivityMembersInjector {
  public static void injectDependency(DrawThemeHistoryActivity instance,
      ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

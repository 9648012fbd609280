/*
 * Two independent setters put a FileUriProvider and an ActivityLauncher into a FeaturesActivity's
 * fields. Order does not matter, and nulls are stored unchanged.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.ActivityLauncher;
import app.common.FileUriProvider;

public abstract class FeaturesActivityMembersInjector {
  public static void injectFileManager(FeaturesActivity instance, FileUriProvider fileManager) {
    instance.fileManager = fileManager;
  }

  public static void injectNavigatorManager(FeaturesActivity instance,
      ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }
}

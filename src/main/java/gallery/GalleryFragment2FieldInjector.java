package gallery;

import app.common.ActivityLauncher;
import app.common.AppPreferences;
import app.common.Navigator;
import app.ui.themegallery.GalleryFragment2;

/**
 * Static setters of the injected members of GalleryFragment2; values are stored unchecked.
 */
public abstract class GalleryFragment2FieldInjector {
  public static void injectAppPreferences(GalleryFragment2 instance, AppPreferences preferencesManger) {
    instance.preferencesManger = preferencesManger;
  }

  public static void injectActivityLauncher(GalleryFragment2 instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectNavigator(GalleryFragment2 instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

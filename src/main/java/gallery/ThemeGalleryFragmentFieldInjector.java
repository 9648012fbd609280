/*
 * Three independent static setters, one for each injected field of ThemeGalleryFragment:
 * preferences, activity launcher and navigator. Each one assigns its value directly.
 */
package gallery;

import app.common.ActivityLauncher;
import app.common.AppPreferences;
import app.common.Navigator;
import app.ui.themegallery.ThemeGalleryFragment;

/**
 * Static setters of the injected members of ThemeGalleryFragment; values are stored unchecked.
 */
public abstract class ThemeGalleryFragmentFieldInjector {
  public static void injectAppPreferences(ThemeGalleryFragment instance, AppPreferences preferencesManger) {
    instance.preferencesManger = preferencesManger;
  }

  /**
   * The ActivityLauncher is stored under the field name navigatorManager, matching the fragment's
   * declaration.
   */
  public static void injectActivityLauncher(ThemeGalleryFragment instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectNavigator(ThemeGalleryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

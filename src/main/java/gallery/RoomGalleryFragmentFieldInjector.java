/*
 * Three independent static setters, one for each injected field of RoomGalleryFragment:
 * preferences, activity launcher and navigator. Each one assigns its value directly.
 */
package gallery;

import app.common.ActivityLauncher;
import app.common.AppPreferences;
import app.common.Navigator;
import app.ui.themegallery.RoomGalleryFragment;

/**
 * Static setters of the injected members of RoomGalleryFragment; values are stored unchecked.
 */
public abstract class RoomGalleryFragmentFieldInjector {
  public static void injectAppPreferences(RoomGalleryFragment instance, AppPreferences preferencesManger) {
    instance.preferencesManger = preferencesManger;
  }

  /**
   * The ActivityLauncher is stored under the field name navigatorManager, matching the fragment's
   * declaration.
   */
  public static void injectActivityLauncher(RoomGalleryFragment instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectNavigator(RoomGalleryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

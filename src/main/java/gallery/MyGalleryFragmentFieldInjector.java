/*
 * Each setter writes one of MyGalleryFragment's three injected fields. The setters are
 * independent, so the order in which they are called does not matter.
 */
package gallery;

import app.common.ActivityLauncher;
import app.common.AppPreferences;
import app.common.Navigator;
import app.ui.themegallery.MyGalleryFragment;

/**
 * Static setters of the injected members of MyGalleryFragment; values are stored unchecked.
 */
public abstract class MyGalleryFragmentFieldInjector {
  /**
   * Supplies the preferences whose galleryColumns value divides the screen width to give the
   * adapter's item size.
   */
  public static void injectAppPreferences(MyGalleryFragment instance, AppPreferences preferencesManger) {
    instance.preferencesManger = preferencesManger;
  }

  public static void injectActivityLauncher(MyGalleryFragment instance, ActivityLauncher navigatorManager) {
    instance.navigatorManager = navigatorManager;
  }

  public static void injectNavigator(MyGalleryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

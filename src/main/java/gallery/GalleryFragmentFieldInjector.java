/*
 * One static setter writes the given Navigator into GalleryFragment's navigator field, which must
 * therefore be public across packages.
 */
package gallery;

import app.common.Navigator;
import app.ui.themegallery.GalleryFragment;

/**
 * Static setters of the injected members of GalleryFragment; values are stored unchecked.
 */
public abstract class GalleryFragmentFieldInjector {
  public static void injectNavigator(GalleryFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}

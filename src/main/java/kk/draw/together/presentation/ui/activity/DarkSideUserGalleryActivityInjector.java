/*
 * ActivityComponent implements this, which lets it inject DarkSideUserGalleryActivity instances.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given DarkSideUserGalleryActivity instance.
 */
public interface DarkSideUserGalleryActivityInjector {

  void inject(DarkSideUserGalleryActivity activity);
}

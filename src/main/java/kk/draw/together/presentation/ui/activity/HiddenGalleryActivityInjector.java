/*
 * ActivityComponent implements this, which lets it inject HiddenGalleryActivity instances.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given HiddenGalleryActivity instance.
 */
public interface HiddenGalleryActivityInjector {

  void inject(HiddenGalleryActivity activity);
}

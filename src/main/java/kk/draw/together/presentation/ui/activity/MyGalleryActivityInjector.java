/*
 * ActivityComponent implements this, which lets it inject MyGalleryActivity.
 */
package kk.draw.together.presentation.ui.activity;

/**
 * Fills the injected members of the given MyGalleryActivity instance.
 */
public interface MyGalleryActivityInjector {

  void inject(MyGalleryActivity activity);
}

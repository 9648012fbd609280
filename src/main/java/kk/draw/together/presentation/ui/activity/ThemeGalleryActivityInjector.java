/*
 * Cast target in Hilt_ThemeGalleryActivity; inject fills a ThemeGalleryActivity's members.
 */
package kk.draw.together.presentation.ui.activity;

public interface ThemeGalleryActivityInjector {

  void inject(ThemeGalleryActivity activity);
}

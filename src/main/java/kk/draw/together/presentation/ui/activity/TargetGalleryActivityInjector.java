/*
 * Cast target in Hilt_TargetGalleryActivity; inject fills a TargetGalleryActivity's members.
 */
package kk.draw.together.presentation.ui.activity;

public interface TargetGalleryActivityInjector {

  void inject(TargetGalleryActivity activity);
}

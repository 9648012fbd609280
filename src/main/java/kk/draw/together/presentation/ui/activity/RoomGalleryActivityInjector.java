/*
 * Cast target in Hilt_RoomGalleryActivity; inject fills a RoomGalleryActivity's members.
 */
package kk.draw.together.presentation.ui.activity;

public interface RoomGalleryActivityInjector {

  void inject(RoomGalleryActivity activity);
}

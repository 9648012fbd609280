/*
 * Setters that store a LikeStateUpdater and AppPreferences in a RoomGalleryActivity, with the
 * updater going into the field named pagingManager. Each call overwrites only its own field.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.AppPreferences;
import app.common.LikeStateUpdater;

public abstract class RoomGalleryActivityMembersInjector {
  public static void injectPagingManager(RoomGalleryActivity instance,
      LikeStateUpdater pagingManager) {
    instance.pagingManager = pagingManager;
  }

  public static void injectPreferencesManager(RoomGalleryActivity instance,
      AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}

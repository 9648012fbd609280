/*
 * Puts the given LikeStateUpdater into a ThemeGalleryActivity's pagingManager field, replacing
 * whatever it held.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.LikeStateUpdater;

public abstract class ThemeGalleryActivityMembersInjector {
  public static void injectDependency(ThemeGalleryActivity instance, LikeStateUpdater pagingManager) {
    instance.pagingManager = pagingManager;
  }
}

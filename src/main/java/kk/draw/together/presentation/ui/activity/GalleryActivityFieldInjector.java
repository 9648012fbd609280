/*
 * One static setter, which stores the LikeStateUpdater in GalleryActivity's field named
 * pagingManager.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.LikeStateUpdater;

/**
 * Static setters of the injected members of GalleryActivity; values are stored unchecked.
 */
public abstract class GalleryActivityFieldInjector {
  public static void injectLikeStateUpdater(GalleryActivity instance, LikeStateUpdater pagingManager) {
    instance.pagingManager = pagingManager;
  }
}

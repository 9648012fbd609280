/*
 * One static setter, which stores the LikeStateUpdater in MyGalleryActivity's field named
 * pagingManager.
 */
package kk.draw.together.presentation.ui.activity;

import app.common.LikeStateUpdater;

/**
 * Static setters of the injected members of MyGalleryActivity; values are stored unchecked.
 */
public abstract class MyGalleryActivityFieldInjector {
  public static void injectLikeStateUpdater(MyGalleryActivity instance, LikeStateUpdater pagingManager) {
    instance.pagingManager = pagingManager;
  }
}

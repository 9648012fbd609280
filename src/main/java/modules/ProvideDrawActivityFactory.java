/*
 * Narrows a plain Activity to DrawActivity with a cast.
 */
package modules;

import android.app.Activity;

import kk.draw.together.presentation.ui.activity.DrawActivity;

/**
 * The activity of an activity component, as the DrawActivity its presenter talks to.
 */
public final class ProvideDrawActivityFactory {
  private ProvideDrawActivityFactory() {
  }

  /**
   * Any other activity type throws ClassCastException here, so this works only when the activity
   * really is a DrawActivity.
   */
  public static DrawActivity provideDrawActivity(Activity activity) {
    return (DrawActivity) activity;
  }
}

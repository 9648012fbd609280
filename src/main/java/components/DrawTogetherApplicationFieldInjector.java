/*
 * Holds one static setter that writes the given AppPreferences into the application's
 * preferencesManager field, whatever is passed.
 */
package components;

import app.common.AppPreferences;
import kk.draw.together.DrawTogetherApplication;

/**
 * Static setters of the injected members of DrawTogetherApplication; values are stored unchecked.
 */
public abstract class DrawTogetherApplicationFieldInjector {
  public static void injectAppPreferences(DrawTogetherApplication instance, AppPreferences preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}

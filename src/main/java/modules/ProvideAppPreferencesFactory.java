/*
 * Static entry that builds AppPreferences from the Context; several module methods take the result
 * as input.
 */
package modules;

import android.content.Context;
import app.common.AppPreferences;

/**
 * Calls ApplicationModule.provideAppPreferences; the component never gets null from it.
 */
public final class ProvideAppPreferencesFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideAppPreferencesFactory() {
  }

  public static AppPreferences provideAppPreferences(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppPreferences(context));
  }
}

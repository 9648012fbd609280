/*
 * Static entry that builds HouseRepository from the Context and AppPreferences, so the preferences
 * must be made first.
 */
package modules;

import android.content.Context;
import app.common.AppPreferences;
import app.repository.HouseRepository;

/**
 * Calls ApplicationModule.provideHouseRepository; the component never gets null from it.
 */
public final class ProvideHouseRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideHouseRepositoryFactory() {
  }

  public static HouseRepository provideHouseRepository(ApplicationModule module, Context context, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHouseRepository(context, preferences));
  }
}

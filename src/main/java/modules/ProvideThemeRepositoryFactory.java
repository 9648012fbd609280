/*
 * Static entry that builds ThemeRepository from AppPreferences alone, through the module.
 */
package modules;

import app.common.AppPreferences;
import app.repository.ThemeRepository;

/**
 * Calls ApplicationModule.provideThemeRepository; the component never gets null from it.
 */
public final class ProvideThemeRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideThemeRepositoryFactory() {
  }

  public static ThemeRepository provideThemeRepository(ApplicationModule module, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideThemeRepository(preferences));
  }
}

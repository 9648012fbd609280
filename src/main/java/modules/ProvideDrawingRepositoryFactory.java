package modules;

import app.common.AppPreferences;
import app.repository.ReportRepository;

/**
 * Calls ApplicationModule.provideDrawingRepository; the component never gets null from it.
 */
public final class ProvideDrawingRepositoryFactory {
  private ProvideDrawingRepositoryFactory() {
  }

  public static ReportRepository provideDrawingRepository(ApplicationModule module, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawingRepository(preferences));
  }
}

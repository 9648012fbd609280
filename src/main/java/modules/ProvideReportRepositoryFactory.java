/*
 * Static entry that builds ReportRepository from AppPreferences alone, through the module.
 */
package modules;

import app.common.AppPreferences;
import app.repository.ReportRepository;

/**
 * Calls ApplicationModule.provideReportRepository; the component never gets null from it.
 */
public final class ProvideReportRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideReportRepositoryFactory() {
  }

  public static ReportRepository provideReportRepository(ApplicationModule module, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReportRepository(preferences));
  }
}

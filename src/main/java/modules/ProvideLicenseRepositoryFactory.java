/*
 * Static entry that hands the Context to the module and returns the LicenseRepository it builds.
 */
package modules;

import android.content.Context;
import app.repository.LicenseRepository;

/**
 * Calls ApplicationModule.provideLicenseRepository; the component never gets null from it.
 */
public final class ProvideLicenseRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideLicenseRepositoryFactory() {
  }

  public static LicenseRepository provideLicenseRepository(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLicenseRepository(context));
  }
}

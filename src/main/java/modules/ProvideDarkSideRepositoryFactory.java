package modules;

import android.content.Context;
import app.common.AppPreferences;
import app.repository.DrawingRepository;

/**
 * Calls ApplicationModule.provideDarkSideRepository; the component never gets null from it.
 */
public final class ProvideDarkSideRepositoryFactory {
  private ProvideDarkSideRepositoryFactory() {
  }

  public static DrawingRepository provideDarkSideRepository(ApplicationModule module, Context context, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDarkSideRepository(context, preferences));
  }
}

/*
 * Static entry that builds DrawingRepository from both the Context and AppPreferences, so the
 * preferences must be made first.
 */
package modules;

import android.content.Context;
import app.common.AppPreferences;
import app.repository.DrawingRepository;

/**
 * Calls ApplicationModule.provideDrawingRepository; the component never gets null from it.
 */
public final class ProvideDrawingRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideDrawingRepositoryFactory() {
  }

  public static DrawingRepository provideDrawingRepository(ApplicationModule module, Context context, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawingRepository(context, preferences));
  }
}

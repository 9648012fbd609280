/*
 * Static entry that builds DrawingRepository2 from AppPreferences alone; unlike DrawingRepository,
 * it takes no Context.
 */
package modules;

import app.common.AppPreferences;
import app.repository.DrawingRepository2;

/**
 * Calls ApplicationModule.provideDrawingRepository2; the component never gets null from it.
 */
public final class ProvideDrawingRepository2Factory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideDrawingRepository2Factory() {
  }

  public static DrawingRepository2 provideDrawingRepository2(ApplicationModule module, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawingRepository2(preferences));
  }
}

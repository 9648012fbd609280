/*
 * Static entry that builds a DrawRepository from the Context alone, through the module.
 */
package modules;

import android.content.Context;
import repository.DrawRepository;

/**
 * Calls ApplicationModule.provideDrawRepository; the component never gets null from it.
 */
public final class ProvideDrawRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideDrawRepositoryFactory() {
  }

  public static DrawRepository provideDrawRepository(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawRepository(context));
  }
}

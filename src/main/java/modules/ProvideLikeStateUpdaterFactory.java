/*
 * Static entry for LikeStateUpdater, which the module constructs without inputs.
 */
package modules;

import app.common.LikeStateUpdater;

/**
 * Calls ApplicationModule.provideLikeStateUpdater; the component never gets null from it.
 */
public final class ProvideLikeStateUpdaterFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideLikeStateUpdaterFactory() {
  }

  public static LikeStateUpdater provideLikeStateUpdater(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLikeStateUpdater());
  }
}

/*
 * Static entry for Navigator; ActivityLauncher takes its result as input.
 */
package modules;

import app.common.Navigator;

/**
 * Calls ApplicationModule.provideNavigator; the component never gets null from it.
 */
public final class ProvideNavigatorFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideNavigatorFactory() {
  }

  public static Navigator provideNavigator(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNavigator());
  }
}

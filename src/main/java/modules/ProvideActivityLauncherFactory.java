/*
 * Static entry that turns the module and an existing Navigator into an ActivityLauncher.
 */
package modules;

import app.common.ActivityLauncher;
import app.common.Navigator;

/**
 * Calls ApplicationModule.provideActivityLauncher; the component never gets null from it.
 */
public final class ProvideActivityLauncherFactory {
  /**
   * Private, so the class has no instances and only its static method is used.
   */
  private ProvideActivityLauncherFactory() {
  }

  public static ActivityLauncher provideActivityLauncher(ApplicationModule module, Navigator navigator) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivityLauncher(navigator));
  }
}

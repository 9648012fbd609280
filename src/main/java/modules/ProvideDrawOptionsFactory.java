/*
 * Static entry for DrawOptions; the module gives each one a fresh main-looper Handler.
 */
package modules;

import app.drawing.presenter.DrawOptions;

/**
 * Calls ApplicationModule.provideDrawOptions; the component never gets null from it.
 */
public final class ProvideDrawOptionsFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideDrawOptionsFactory() {
  }

  public static DrawOptions provideDrawOptions(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawOptions());
  }
}

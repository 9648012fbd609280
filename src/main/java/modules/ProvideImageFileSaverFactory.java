/*
 * Static entry for ImageFileSaver, which the module builds with no inputs.
 */
package modules;

import app.repository.ImageFileSaver;

/**
 * Calls ApplicationModule.provideImageFileSaver; the component never gets null from it.
 */
public final class ProvideImageFileSaverFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideImageFileSaverFactory() {
  }

  public static ImageFileSaver provideImageFileSaver(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideImageFileSaver());
  }
}

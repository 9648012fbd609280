/*
 * Static entry for DrawingLikeRepository, which the module constructs without any inputs.
 */
package modules;

import app.repository.DrawingLikeRepository;

/**
 * Calls ApplicationModule.provideDrawingLikeRepository; the component never gets null from it.
 */
public final class ProvideDrawingLikeRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideDrawingLikeRepositoryFactory() {
  }

  public static DrawingLikeRepository provideDrawingLikeRepository(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawingLikeRepository());
  }
}

package modules;

import app.common.LikeStateUpdater;

/**
 * Calls ApplicationModule.provideGalleryHelper; the component never gets null from it.
 */
public final class ProvideGalleryHelperFactory {
  private ProvideGalleryHelperFactory() {
  }

  public static LikeStateUpdater provideGalleryHelper(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGalleryHelper());
  }
}

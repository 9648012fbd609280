/*
 * Static entry for BlockRepository, which the module builds with no inputs.
 */
package modules;

import app.repository.BlockRepository;

/**
 * Calls ApplicationModule.provideBlockRepository; the component never gets null from it.
 */
public final class ProvideBlockRepositoryFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideBlockRepositoryFactory() {
  }

  public static BlockRepository provideBlockRepository(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBlockRepository());
  }
}

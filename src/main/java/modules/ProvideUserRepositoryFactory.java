/*
 * Static entry for UserRepository, which the module builds with no inputs.
 */
package modules;

import app.repository.UserRepository;

/**
 * Calls ApplicationModule.provideUserRepository; the component never gets null from it.
 */
public final class ProvideUserRepositoryFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideUserRepositoryFactory() {
  }

  public static UserRepository provideUserRepository(ApplicationModule module) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository());
  }
}

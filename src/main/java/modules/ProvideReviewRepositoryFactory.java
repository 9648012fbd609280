/*
 * Static entry that wraps an existing ReviewPrompter in a ReviewRepository, through the module.
 */
package modules;

import app.common.ReviewPrompter;
import app.repository.ReviewRepository;

/**
 * Calls ApplicationModule.provideReviewRepository; the component never gets null from it.
 */
public final class ProvideReviewRepositoryFactory {
  /**
   * Private; only the static method is meant to be called.
   */
  private ProvideReviewRepositoryFactory() {
  }

  public static ReviewRepository provideReviewRepository(ApplicationModule module, ReviewPrompter reviewPrompter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReviewRepository(reviewPrompter));
  }
}

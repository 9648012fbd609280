/*
 * Static entry that builds ReviewPrompter from the Context and AppPreferences; ReviewRepository
 * takes its result as input.
 */
package modules;

import android.content.Context;
import app.common.AppPreferences;
import app.common.ReviewPrompter;

/**
 * Calls ApplicationModule.provideReviewPrompter; the component never gets null from it.
 */
public final class ProvideReviewPrompterFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideReviewPrompterFactory() {
  }

  public static ReviewPrompter provideReviewPrompter(ApplicationModule module, Context context, AppPreferences preferences) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReviewPrompter(context, preferences));
  }
}

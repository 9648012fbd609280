/*
 * Static entry that hands the Context to the module for a new TextValidator.
 */
package modules;

import android.content.Context;
import app.common.TextValidator;

/**
 * Calls ApplicationModule.provideTextValidator; the component never gets null from it.
 */
public final class ProvideTextValidatorFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideTextValidatorFactory() {
  }

  public static TextValidator provideTextValidator(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTextValidator(context));
  }
}

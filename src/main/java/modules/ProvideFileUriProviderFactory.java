/*
 * Static entry that hands the Context to the module for a new FileUriProvider.
 */
package modules;

import android.content.Context;
import app.common.FileUriProvider;

/**
 * Calls ApplicationModule.provideFileUriProvider; the component never gets null from it.
 */
public final class ProvideFileUriProviderFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideFileUriProviderFactory() {
  }

  public static FileUriProvider provideFileUriProvider(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFileUriProvider(context));
  }
}

/*
 * Static entry that returns a new DrawSocketClient for the Context, because the module constructs
 * a new one on each call.
 */
package modules;

import android.content.Context;
import app.network.DrawSocketClient;

/**
 * Calls ApplicationModule.provideDrawSocketClient; the component never gets null from it.
 */
public final class ProvideDrawSocketClientFactory {
  /**
   * Private, so the class has no instances.
   */
  private ProvideDrawSocketClientFactory() {
  }

  public static DrawSocketClient provideDrawSocketClient(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDrawSocketClient(context));
  }
}

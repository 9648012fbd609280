/*
 * Static entry that hands the Context to the module and returns the AnalyticsTracker it builds.
 */
package modules;

import android.content.Context;
import app.common.AnalyticsTracker;

/**
 * Calls ApplicationModule.provideAnalyticsTracker; the component never gets null from it.
 */
public final class ProvideAnalyticsTrackerFactory {
  /**
   * Private, so nothing can create an instance of this class.
   */
  private ProvideAnalyticsTrackerFactory() {
  }

  public static AnalyticsTracker provideAnalyticsTracker(ApplicationModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAnalyticsTracker(context));
  }
}

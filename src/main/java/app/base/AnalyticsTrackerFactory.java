/*
 * Returns the AnalyticsTracker that the module's provideAnalyticsController builds from the
 * initializer, throwing NullPointerException when it returns null.
 */
package app.base;

import dagger.internal.Preconditions;
import app.analytics.AnalyticsInitializer;
import app.analytics.AnalyticsTracker;

public final class AnalyticsTrackerFactory {
  public static AnalyticsTracker create(AppModule module, AnalyticsInitializer initializer) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsController(initializer));
  }
}

package app.base;

import app.analytics.AnalyticsInitializer;
import app.analytics.AnalyticsTracker;

public final class AnalyticsTrackerFactory implements wy.d_2 {
  /**
   * Builds the AnalyticsTracker from the AnalyticsInitializer through provideAnalyticsController.
   */
  public static AnalyticsTracker create(AppModule module, AnalyticsInitializer initializer) {
    return wy.c_2.d(module.provideAnalyticsController(initializer));
  }
}

package app.base;

import app.analytics.AnalyticsTracker;
import analytics.events2.CustomEventTracker;
import ic.UserAnalytics;

/**
 * A creation functor for {@link UserAnalytics}.
 */
public final class PresenterFactory implements wy.d_2 {
  /**
   * Builds UserAnalytics from both the AnalyticsTracker and the CustomEventTracker passed in.
   */
  public static UserAnalytics create(AppModule module, AnalyticsTracker tracker,
      CustomEventTracker eventTracker) {
    return wy.c_2.d(module.provideUserAnalytics(tracker, eventTracker));
  }
}

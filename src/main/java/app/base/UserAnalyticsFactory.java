/*
 * Returns the UserAnalytics the module builds from the analytics tracker and the custom event
 * tracker, throwing NullPointerException on null.
 */
package app.base;

import dagger.internal.Preconditions;
import app.analytics.AnalyticsTracker;
import analytics.events2.CustomEventTracker;
import ic.UserAnalytics;

/**
 * A creation functor for {@link UserAnalytics}.
 */
public final class UserAnalyticsFactory {
  public static UserAnalytics create(AppModule module, AnalyticsTracker tracker,
      CustomEventTracker eventTracker) {
    return Preconditions.checkNotNullFromProvides(module.provideUserAnalytics(tracker, eventTracker));
  }
}

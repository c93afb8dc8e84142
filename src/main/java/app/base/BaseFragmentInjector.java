/*
 * Static setter that stores an AnalyticsTracker in a BaseRefreshFragment's tracker field.
 */
package app.base;

import app.analytics.AnalyticsTracker;

public final class BaseFragmentInjector {
  public static void setTracker(BaseRefreshFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}

package app.base;

import app.analytics.AnalyticsTracker;

public final class ContentListFragmentInjector {
  /**
   * Sets contentListTracker, which trackContentList needs before it is called.
   */
  public static void setTracker(ContentListFragment instance, AnalyticsTracker tracker) {
    instance.contentListTracker = tracker;
  }
}

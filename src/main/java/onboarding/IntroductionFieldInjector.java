/*
 * Static helper that stores the given AnalyticsTracker in an IntroductionActivity's
 * analyticsController field, with no checks.
 */
package onboarding;

import au.net.rentatia.apollo.onboarding2.IntroductionActivity;

import app.analytics.AnalyticsTracker;

public final class IntroductionFieldInjector {
  public static void injectDependency(IntroductionActivity instance, AnalyticsTracker analyticsController) {
    instance.analyticsController = analyticsController;
  }
}

/*
 * Assigns injected dependencies straight into the onboarding fragment's fields; setPresenter casts
 * its Object argument, so a value of another type throws ClassCastException.
 */
package app.onboarding;

import au.net.rentatia.apollo.homescreen.mytopics.topiconboarding.TopicOnboardingContentFragment;

import app.analytics.AnalyticsTracker;

public final class OnboardingFragmentBinder {
    public static void setComponent(TopicOnboardingContentFragment fragment,
            AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }
    public static void setPresenter(TopicOnboardingContentFragment fragment, Object presenter) {
        fragment.presenter = (app.onboarding.OnboardingPresenter) presenter;
    }
}

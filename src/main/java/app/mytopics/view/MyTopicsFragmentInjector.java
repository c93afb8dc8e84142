/*
 * Static setters that assign the analytics tracker and the presenter straight onto a my-topics
 * fragment's fields, one setter per dependency.
 */
package app.mytopics.view;

import app.analytics.AnalyticsTracker;

import au.net.rentatia.apollo.homescreen.mytopics.MyTopicsContentFragment;

public final class MyTopicsFragmentInjector {
    public static void setAnalytics(MyTopicsContentFragment fragment, AnalyticsTracker analyticsTracker) {
        fragment.analytics = analyticsTracker;
    }

    public static void setPresenter(MyTopicsContentFragment fragment, MyTopicsPresenterImpl presenter) {
        fragment.presenter = presenter;
    }
}

/*
 * Static setters that write injected dependencies straight into DeepLinkActivity's fields, one
 * field per method.
 */
package app.link;

import au.net.rentatia.apollo.deeplink.DeepLinkActivity;

import history.HistoryTracker;

import app.location.search.SavedLocationStore;

import ic.Authentication;

public final class DeepLinkActivityInjector {
    /**
     * Each setter assigns the field directly, so these fields must stay reachable from this
     * package and are set only after the activity exists.
     */
    public static void setLinkHandler(DeepLinkActivity deepLinkActivity, DeepLinkPresenter deepLinkPresenter) {
        deepLinkActivity.presenter = deepLinkPresenter;
    }

    public static void setNavigator(DeepLinkActivity deepLinkActivity, HistoryTracker contentConsumptionHistoryTracker) {
        deepLinkActivity.contentConsumptionHistoryTracker = contentConsumptionHistoryTracker;
    }

    public static void setRouter(DeepLinkActivity deepLinkActivity, SavedLocationStore locationStore) {
        deepLinkActivity.locationPreferences = locationStore;
    }

    public static void setAnalytics(DeepLinkActivity deepLinkActivity, Authentication authentication) {
        deepLinkActivity.authentication = authentication;
    }
}

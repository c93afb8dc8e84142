/*
 * Static setters that fill the fetch service's tracker, edition flag and topic config.
 * fetchTeasers and getTopic read these fields, so the setters must run before a fetch starts.
 */
package au.net.rentatia.apollo.widget;

import app.analytics.AnalyticsTracker;
import app.config.AppConfig;

public final class ServiceFieldInjector {

    public static void setRepository(ABCWidgetRemoteFetchService service, AnalyticsTracker repository) {
        service.repository = repository;
    }

    public static void setEditionEnabled(ABCWidgetRemoteFetchService service, boolean isEnabled) {
        service.editionEnabled = isEnabled;
    }

    public static void setTopicConfig(ABCWidgetRemoteFetchService service, AppConfig.TerminusConfig config) {
        service.topicConfig = config;
    }
}

/*
 * Static provider that lets ForYouModule assemble the web content state from a topic repository, a
 * module registry and For You analytics, adding no logic of its own.
 */
package app.modules;

import app.foryou.ForYouAnalytics;
import app.notifications.NotificationTopicRepository;
import app.core.ModuleRegistry;
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class NewsWebContentStateProviderFactory implements ComponentProvider {
    /**
     * Returns the NewsWebContentStateProvider built from topicRepository, registry and analytics,
     * forwarded in that order to provideForYouWebContentState.
     */
    public static NewsWebContentStateProvider provide(ForYouModule module,
            NotificationTopicRepository topicRepository,
            ModuleRegistry registry,
            ForYouAnalytics analytics) {
        // The registry argument is what ModuleRegistryFactory produces from the analytics context
        // manager.
        return ComponentFactory.checkNotNull(
                module.provideForYouWebContentState(topicRepository, registry, analytics));
    }
}

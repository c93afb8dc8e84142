/*
 * Static provider for the Topics screen state; TopicsModule hands the forwarded values to
 * TopicsScreenStateImpl in the same positional order.
 */
package app.modules;

import ads.topics.TopicsScreenState;
import app.coroutine.ClosableScope;
import app.topics.TopicsCollection;
import app.topics.TopicsRepository;
import app.topics.TopicsTabRegistrar;
import app.topappbar.TitleSource;
import teaser.TeaserData;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TopicsScreenStateFactory implements ComponentProvider {
    /**
     * Assembles the TopicsScreenState from six dependencies. They are forwarded positionally to
     * provideTopicsViewModel, so this order must match that method's parameters.
     */
    public static TopicsScreenState provide(TopicsModule module,
            ClosableScope scope,
            TopicsCollection collection,
            TopicsRepository repository,
            TopicsTabRegistrar tabRegistry,
            TitleSource titleSource,
            TeaserData teaserData) {
        // The collection comes from TopicsCollectionFactory and holds the remote-config collection
        // id; the repository comes from TopicsRepositoryFactory and opens a tapped topic's teaser
        // route; provideTopicsAnalytics yields a TopicsTab for the tabRegistry slot.
        return ComponentFactory.checkNotNull(module.provideTopicsViewModel(scope,
                collection,
                repository,
                tabRegistry,
                titleSource,
                teaserData));
    }
}

package app.modules;

import app.topics.TopicsCollection;
import terminus.TerminusClient;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TopicsCollectionFactory implements ComponentProvider {
    /**
     * config precedes client here, matching provideTopicsRepository; CollectionIdsFetcherFactory passes
     * them the other way round.
     */
    public static TopicsCollection provide(TopicsModule module,
            RemoteConfig config,
            TerminusClient client) {
        return ComponentFactory.checkNotNull(module.provideTopicsRepository(config, client));
    }
}

/*
 * Supplies a CollectionIdsFetcher from HomeCollectionModule.provideHomeCollectionRepository,
 * forwarding the client before the remote config, and returns the result after
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import terminus.TerminusClient;
import pelrirex.CollectionIdsFetcher;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class CollectionIdsFetcherFactory implements ComponentProvider {
    public static CollectionIdsFetcher provide(HomeCollectionModule module,
            TerminusClient client,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.provideHomeCollectionRepository(client, config));
    }
}

/*
 * Supplies a FutureNewsRepository from AppModule.provideFutureNewsRepository, passing the remote
 * configuration and then the user preferences data store, and returns the result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.preferences.UserPreferencesDataStore;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class FutureNewsRepositoryFactory implements ComponentProvider {
    public static FutureNewsRepository provide(AppModule module,
            RemoteConfig config,
            UserPreferencesDataStore store) {
        return ComponentFactory.checkNotNull(module.provideFutureNewsRepository(config, store));
    }
}

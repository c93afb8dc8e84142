/*
 * Supplies a FeatureConfig derived by SavedModule.provideSavedConfig from the remote
 * configuration, and returns it through ComponentFactory.checkNotNull.
 */
package app.modules;

import app.saved2.FeatureConfig;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class FeatureConfigFactory implements ComponentProvider {
    public static FeatureConfig provide(SavedModule module,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.provideSavedConfig(config));
    }
}

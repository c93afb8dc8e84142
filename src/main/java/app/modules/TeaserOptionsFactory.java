/*
 * Static provider that asks JustInModule to derive TeaserOptions from remote config;
 * JustInStateFactory takes the result as its last argument.
 */
package app.modules;

import justin.TeaserOptions;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TeaserOptionsFactory implements ComponentProvider {
    /**
     * Returns the module's TeaserOptions derived from config, after ComponentFactory.checkNotNull.
     */
    public static TeaserOptions provide(JustInModule module,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.createJustInConfig(config));
    }
}

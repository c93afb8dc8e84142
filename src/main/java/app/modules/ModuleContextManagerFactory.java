/*
 * Static provider for the analytics context manager built from remote config; the sink, registry,
 * navigation and view factories here take its result as their contextManager argument.
 */
package app.modules;

import analytics.ModuleContextManager;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ModuleContextManagerFactory implements ComponentProvider {
    /**
     * Supplies the ModuleContextManager that AnalyticsConfigModule builds from config via
     * provideStagingAnalyticsConfig.
     */
    public static ModuleContextManager provide(AnalyticsConfigModule module,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.provideStagingAnalyticsConfig(config));
    }
}

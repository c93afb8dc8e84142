/*
 * Static provider that turns remote config into FendeVanModule's TeaserOptionsState; it holds no
 * fields and does nothing beyond the module call.
 */
package app.modules;

import app.fendevan.TeaserOptionsState;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TeaserOptionsStateFactory implements ComponentProvider {
    /**
     * Supplies the TeaserOptionsState that FendeVanModule builds from config, after
     * ComponentFactory.checkNotNull.
     */
    public static TeaserOptionsState provide(FendeVanModule module,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.provideFendeVanConfig(config));
    }
}

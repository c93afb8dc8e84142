/*
 * Static provider that decides whether search result teasers show an options button; SearchModule
 * reads the "teaser_options_enabled" remote config flag and hands it to teaserOptionsButton.
 */
package app.modules;

import app.search3.TeaserOptionsButtonState;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TeaserOptionsButtonStateFactory implements ComponentProvider {
    /**
     * Returns the TeaserOptionsButtonState that SearchModule builds from config, after
     * ComponentFactory.checkNotNull.
     */
    public static TeaserOptionsButtonState provide(SearchModule module,
            RemoteConfig config) {
        return ComponentFactory.checkNotNull(module.provideSearchConfig(config));
    }
}

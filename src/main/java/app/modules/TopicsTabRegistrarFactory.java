/*
 * Supplies the TopicsTabRegistrar that TopicsModule.provideTopicsAnalytics returns, passing it
 * through ComponentFactory.checkNotNull before handing it back.
 */
package app.modules;

import app.topics.TopicsTabRegistrar;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TopicsTabRegistrarFactory implements ComponentProvider {
    /**
     * Needs only the module; provideTopicsAnalytics takes no arguments.
     */
    public static TopicsTabRegistrar provide(TopicsModule module) {
        return ComponentFactory.checkNotNull(module.provideTopicsAnalytics());
    }
}

/*
 * Static provider that gets a MineDorView from FendeVanModule's analytics method; its context
 * manager is the one ModuleContextManagerFactory builds from remote config.
 */
package app.modules;

import app.fendevan.MineDorView;
import analytics.ModuleContextManager;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class MineDorViewFactory implements ComponentProvider {
    /**
     * Supplies the MineDorView that provideFendeVanAnalytics builds from contextManager,
     * after ComponentFactory.checkNotNull.
     */
    public static MineDorView provide(FendeVanModule module,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(module.provideFendeVanAnalytics(contextManager));
    }
}

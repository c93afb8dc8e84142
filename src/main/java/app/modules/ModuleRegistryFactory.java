/*
 * Static provider that asks ForYouModule for a ModuleRegistry built from the analytics context
 * manager; NewsWebContentStateProviderFactory takes that registry as its second argument.
 */
package app.modules;

import app.core.ModuleRegistry;
import analytics.ModuleContextManager;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ModuleRegistryFactory implements ComponentProvider {
    /**
     * Returns the ModuleRegistry that provideNewsWebDocumentListener builds from contextManager,
     * after ComponentFactory.checkNotNull.
     */
    public static ModuleRegistry provide(ForYouModule module,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(module.provideNewsWebDocumentListener(contextManager));
    }
}

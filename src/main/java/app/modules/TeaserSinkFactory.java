/*
 * Static provider for the saved screen's teaser sink, built by SavedModule's analytics method from
 * the context manager; SavedViewFactory receives it as its tracker argument.
 */
package app.modules;

import app.saved2.TeaserSink;
import analytics.ModuleContextManager;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TeaserSinkFactory implements ComponentProvider {
    /**
     * Supplies the TeaserSink that SavedModule builds from contextManager, after
     * ComponentFactory.checkNotNull.
     */
    public static TeaserSink provide(SavedModule module,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(module.provideSavedAnalytics(contextManager));
    }
}

/*
 * Static provider that asks JustInModule for the JustIn analytics sink built from a context
 * manager; JustInStateFactory then takes that sink as its delegate argument.
 */
package app.modules;

import analytics.ModuleContextManager;
import justin.JustInSink;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class JustInSinkFactory implements ComponentProvider {
    /**
     * Returns the module's JustInSink for contextManager, passed through
     * ComponentFactory.checkNotNull first.
     */
    public static JustInSink provide(JustInModule module,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(module.createJustInAnalytics(contextManager));
    }
}

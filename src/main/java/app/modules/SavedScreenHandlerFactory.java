/*
 * Supplies a SavedScreenHandler from SavedModule.provideSavedNavigation, which receives the shared
 * navigation request state and the module context manager. The value is returned through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.saved2.SavedScreenHandler;
import analytics.ModuleContextManager;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class SavedScreenHandlerFactory implements ComponentProvider {
    public static SavedScreenHandler provide(SavedModule module,
            NavigationRequestState<NavigationRequest> state,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(module.provideSavedNavigation(state, contextManager));
    }
}

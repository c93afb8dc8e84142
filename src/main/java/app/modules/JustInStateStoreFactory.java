/*
 * Supplies a JustInStateStore from JustInModule.createJustInNavigation, which takes the shared
 * navigation request state and the module context manager. The produced value is returned through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import analytics.ModuleContextManager;
import justin.JustInStateStore;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class JustInStateStoreFactory implements ComponentProvider {
    public static JustInStateStore provide(JustInModule module,
            NavigationRequestState<NavigationRequest> state,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(module.createJustInNavigation(state, contextManager));
    }
}

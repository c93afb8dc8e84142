package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.fendevan.MineDorActions;
import analytics.ModuleContextManager;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class MineDorActionsFactory implements ComponentProvider {
    /**
     * Returns MineDorActions from the navigation state, the androidx.lifecycle.r0_2 handle and
     * contextManager, forwarded in declaration order to provideFendeVanNavigation.
     */
    public static MineDorActions provide(FendeVanModule module,
            NavigationRequestState<NavigationRequest> state,
            androidx.lifecycle.r0_2 savedStateHandle,
            ModuleContextManager contextManager) {
        return ComponentFactory.checkNotNull(
                module.provideFendeVanNavigation(state, savedStateHandle, contextManager));
    }
}

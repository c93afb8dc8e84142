package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.screen2.ActionHandler;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ActionHandlerFactory implements ComponentProvider {
    /**
     * Builds the ActionHandler from NewsWebViewModule for the given navigation state; the result goes
     * through ComponentFactory.checkNotNull.
     */
    public static ActionHandler provide(NewsWebViewModule module,
            NavigationRequestState<NavigationRequest> state) {
        return ComponentFactory.checkNotNull(module.createWebViewNavigation(state));
    }
}

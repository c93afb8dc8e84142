/*
 * Supplies a ForYouEventHandler from ForYouModule.provideForYouNavigation, given the shared
 * navigation request state and the module registry, and returns the result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.foryou.ForYouEventHandler;
import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.core.ModuleRegistry;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ForYouEventHandlerFactory implements ComponentProvider {
    public static ForYouEventHandler provide(ForYouModule module,
            NavigationRequestState<NavigationRequest> state,
            ModuleRegistry moduleRegistry) {
        return ComponentFactory.checkNotNull(module.provideForYouNavigation(state, moduleRegistry));
    }
}

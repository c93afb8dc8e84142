/*
 * Supplies the NavigationRequestState<NavigationRequest> that several factories here accept as
 * input. It comes from AppModule.provideNavigationRequestState and is returned through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class NavigationRequestStateFactory implements ComponentProvider {
    public static NavigationRequestState<NavigationRequest> provide(AppModule module) {
        return ComponentFactory.checkNotNull(module.provideNavigationRequestState());
    }
}

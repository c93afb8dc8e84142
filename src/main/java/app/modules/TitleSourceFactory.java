/*
 * Supplies a TitleSource from AppModule.provideTopBarActions, passing the authentication and then
 * the shared navigation request state, and returns the result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.navigation.NavigationRequest;
import app.navigation.NavigationRequestState;
import app.topappbar.TitleSource;
import ic.Authentication;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class TitleSourceFactory implements ComponentProvider {
    public static TitleSource provide(AppModule module,
            Authentication authentication,
            NavigationRequestState<NavigationRequest> state) {
        return ComponentFactory.checkNotNull(module.provideTopBarActions(authentication, state));
    }
}

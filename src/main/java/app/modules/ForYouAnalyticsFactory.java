/*
 * Supplies ForYouAnalytics by passing the scope and then the authentication to
 * ForYouModule.provideForYouAnalytics, and returns the result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.foryou.ForYouAnalytics;
import ic.Authentication;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ForYouAnalyticsFactory implements ComponentProvider {
    public static ForYouAnalytics provide(ForYouModule module,
            ClosableScope scope,
            Authentication authentication) {
        return ComponentFactory.checkNotNull(module.provideForYouAnalytics(scope, authentication));
    }
}

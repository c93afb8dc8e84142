/*
 * Supplies a ForYouWebViewScreenState by forwarding eight dependencies to
 * ForYouModule.provideForYouViewModelFactory, and returns its result through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.foryou.ForYouAnalytics;
import app.foryou.ForYouEventHandler;
import app.topappbar.TitleSource;
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider;
import foryou.ForYouWebViewScreenState;
import ic.Authentication;
import remoteconfig.RemoteConfig;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ForYouWebViewScreenStateFactory implements ComponentProvider {
    public static ForYouWebViewScreenState provide(ForYouModule module,
            ClosableScope scope,
            NewsWebContentStateProvider stateProvider,
            TitleSource titleSource,
            ForYouEventHandler delegate,
            androidx.lifecycle.r0_2 savedStateHandle,
            Authentication authentication,
            RemoteConfig config,
            ForYouAnalytics analytics) {
        // The eight arguments are forwarded positionally in declaration order, so any parameter
        // added or moved here must track provideForYouViewModelFactory's signature. The
        // ForYouEventHandler is passed in the delegate position, and ForYouAnalytics goes last.
        return ComponentFactory.checkNotNull(module.provideForYouViewModelFactory(scope,
                stateProvider,
                titleSource,
                delegate,
                savedStateHandle,
                authentication,
                config,
                analytics));
    }
}

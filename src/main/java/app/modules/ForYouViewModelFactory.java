/*
 * Supplies ForYouModule's view model to the component through a single stateless static call.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.foryou.ForYouEventHandler;
import app.foryou.TerminusClientHolder;
import app.topappbar.TitleSource;
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider;
import foryou.ForYouViewModel;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

/**
 * Holds no fields; every dependency arrives as an argument of provide.
 */
public final class ForYouViewModelFactory implements ComponentProvider {
    /**
     * Assembles the ForYouViewModel from five dependencies, forwarded positionally to
     * provideForYouViewModel; keep this order in step with that method's parameters.
     */
    public static ForYouViewModel provide(ForYouModule module,
            ClosableScope scope,
            TerminusClientHolder clientHolder,
            NewsWebContentStateProvider stateProvider,
            ForYouEventHandler delegate,
            TitleSource titleSource) {
        // The handler called delegate here is the module's forYouNavigation, and titleSource is
        // its mainTopAppBarState; only position links each pair.
        return ComponentFactory.checkNotNull(module.provideForYouViewModel(scope,
                clientHolder,
                stateProvider,
                delegate,
                titleSource));
    }
}

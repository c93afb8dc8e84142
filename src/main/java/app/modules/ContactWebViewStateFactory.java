/*
 * Supplies a ContactWebViewState by forwarding the content state provider, scope and action
 * handler, in that order, to NewsWebModule.provideNewsWebState; the returned value goes through
 * ComponentFactory.checkNotNull.
 */
package app.modules;

import app.coroutine.ClosableScope;
import app.screen2.ActionHandler;
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider;
import contact.web.ContactWebViewState;
import resourceids.ComponentFactory;
import resourceids.ComponentProvider;

public final class ContactWebViewStateFactory implements ComponentProvider {
    public static ContactWebViewState provide(NewsWebModule module,
            NewsWebContentStateProvider stateProvider,
            ClosableScope scope,
            ActionHandler actionHandler) {
        return ComponentFactory.checkNotNull(
                module.provideNewsWebState(stateProvider, scope, actionHandler));
    }
}

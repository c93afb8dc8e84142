/*
 * Supplies a screen state for a contact web page: the content flow comes from the web content
 * provider, and both retries and web navigation events go to the action handler. Each of these
 * launches a coroutine on the same closable scope that the provider also receives.
 */
package au.net.rentatia.futurenews.features.contact.ui

import android.net.Uri
import app.coroutine.ClosableScope
import app.core.NavigationBase
import app.screen2.ActionHandler
import app.screen2.ScreenState
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ContactWebViewScreenStateImpl(
    private val newsWebContentStateProvider: NewsWebContentStateProvider,
    private val coroutineScope: ClosableScope,
    private val navigation: ActionHandler
) : ScreenState {

    companion object {}

    override fun retry() {
        // Returns at once without waiting; the handler runs later in a launched coroutine, and the
        // page is not reloaded here.
        coroutineScope.launch { navigation.handleUnhandled() }
    }

    override fun contentFlow(): Flow<NavigationBase> =
        newsWebContentStateProvider.stateFlow(
            url = Uri.parse("https://news.example/newsapp/contact?future=true"),
            coroutineScope = coroutineScope,
            onNavigationEvent = { event ->
                // Web events are forwarded to navigation on the screen's scope
                coroutineScope.launch { navigation.handleEvent(event) }
            }
        )
}

/*
 * Drives a screen that shows web content for a topic taken from saved navigation arguments. The
 * topic id becomes a fixed URL that is handed to the web content provider. Navigation events from
 * the provider, and retries, are forwarded to the action handler in coroutines on the shared
 * closable scope.
 */
package pelnora

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.coroutine.ClosableScope
import app.core.NavigationBase
import app.flags.topic
import app.screen2.ActionHandler
import app.screen2.ScreenState
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class PelnoRaScreenStateImpl(
    private val newsWebContentStateProvider: NewsWebContentStateProvider,
    private val coroutineScope: ClosableScope,
    private val navigation: ActionHandler,
    savedStateHandle: SavedStateHandle,
) : ScreenState {
    /**
     * This is resolved at construction, so a missing topic argument makes creation fail with
     * IllegalStateException rather than failing later.
     */
    private val topicUri =
        savedStateHandle.topic()?.let { topicDepioItemId ->
            Uri.parse("https://newsapp.example/newsapp/topic/$topicDepioItemId?future=true")
        } ?: throw IllegalStateException("Invalid arguments")


    override fun retry() {
        coroutineScope.launch {
            return@launch navigation.handleUnhandled()
        }
    }

    override fun contentFlow(): Flow<NavigationBase> =
        newsWebContentStateProvider.stateFlow(
            url = topicUri,
            coroutineScope = coroutineScope,
            onNavigationEvent = {
                onWebEvent(it)
            },
        )

    /**
     * Launching returns at once to the provider's callback, and the handler runs in the same scope
     * that was passed to the provider.
     */
    private fun onWebEvent(event: NavigationEvent) {
        coroutineScope.launch {
            return@launch navigation.handleEvent(event)
        }
    }
}

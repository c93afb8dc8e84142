/*
 * Produces a flow of web page state for a news view and wraps each state as NewsWebContentReady
 * for the caller. stateFlow wraps the caller's scope and callback as a sink and passes it to
 * provideNewsWebState. That method folds redirected URLs and javascript state updates into a
 * running NewsWebState. Navigation events from javascript, and requests that are not redirects, go
 * back through the sink to the caller's callback.
 */
package au.net.rentatia.apollo.common.web

import android.net.Uri
import android.webkit.WebResourceRequest
import app.core.AnalyticsTracker
import app.core.ModuleRegistry
import app.core.NavigationBase
import app.core.NewsWebContentReady
import app.core.NewsWebState
import app.notifications.NotificationTopicRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan

class NewsWebContentStateProvider(
    notificationTopicManager: NotificationTopicRepository,
    newsWebAnalytics: AnalyticsTracker? = null,
    newsWebDocumentListener: ModuleRegistry? = null,
) {
    /**
     * A single javascript provider is created per instance and is shared by every flow that
     * stateFlow returns.
     */
    private val listener: NewsWebJavascriptStateProvider =
        NewsWebJavascriptStateProvider(
            notificationTopicManager,
            newsWebAnalytics,
            newsWebDocumentListener
        )

    interface NewsWebStateSink {
        fun sendEvent(event: NavigationEvent)
        val coroutineScope: CoroutineScope
    }

    class MappedWebContentFlow(private val source: Flow<NewsWebState>) :
        Flow<NewsWebContentReady> {

        override suspend fun collect(collector: FlowCollector<NewsWebContentReady>) {
            source.collect(
                MappingCollector(collector)
            )
        }

        /**
         * The type parameter is unconstrained, but the cast in emit holds because the only source
         * collected is a Flow<NewsWebState>.
         */
        class MappingCollector<T>(private val collector: FlowCollector<NewsWebContentReady>) :
            FlowCollector<T> {
            override suspend fun emit(value: T) {
                val webContentState = value as NewsWebState
                collector.emit(
                    NewsWebContentReady(
                        webContentState
                    )
                )
            }
        }
    }

    /**
     * The returned flow is cold, so each collection builds a new channel and a new scan, starting
     * from url.
     */
    fun stateFlow(
        url: Uri,
        coroutineScope: CoroutineScope,
        onNavigationEvent: (NavigationEvent) -> Unit
    ): Flow<NavigationBase> {
        return MappedWebContentFlow(
            provideNewsWebState(NavigationEventListener(coroutineScope, onNavigationEvent), url)
        )
    }


    /**
     * The initial state's request handler sends redirects into urlChannel, which updates the
     * state's url. Any other request becomes a NavigationEvent.DeepLink for the sink instead.
     */
    internal fun provideNewsWebState(sink: NewsWebStateSink, url: Uri): Flow<NewsWebState> {
        // A conflated channel keeps only the newest redirect, so trySend never suspends. Two
        // redirects arriving before collection leave only the second URL in the state.
        val urlChannel = Channel<Uri>(capacity = Channel.CONFLATED)

        // Events from the javascript side are forwarded unchanged to the sink.
        val jsMessageFlow: Flow<Any> = listener.provideWebMessagesFlow(sink.coroutineScope) {
            sink.sendEvent(it)
        }

        // Redirected URLs and javascript state updates are folded into the current web state
        return merge(urlChannel.receiveAsFlow(), jsMessageFlow).scan<Any, NewsWebState>(
            NewsWebState(
                url.toString(),
                { request ->
                    if (request.isRedirect) urlChannel.trySend(request.url)
                    else sink.sendEvent(NavigationEvent.DeepLink(request.url))
                },
                NewsWebJavascriptStateProvider.defaultChannel
            )
        ) { acc, value ->
            when (value) {
                is Uri -> acc.copy(url = value.toString())
                is NewsWebJavascriptState -> acc.copy(javascriptState = value)
                else -> acc
            }
        }
    }

    /**
     * Adapts a plain callback and scope into a NewsWebStateSink.
     */
    class NavigationEventListener(
        override val coroutineScope: CoroutineScope,
        private val onNavigationEvent: (NavigationEvent) -> Unit
    ) : NewsWebStateSink {
        override fun sendEvent(event: NavigationEvent) {
            onNavigationEvent(event)
        }
    }
}

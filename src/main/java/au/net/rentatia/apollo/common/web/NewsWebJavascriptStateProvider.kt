/*
 * Connects a web page's JavaScript to the app by turning its messages into a stream of
 * NewsWebJavascriptState values. provideWebMessagesFlow builds a channel-backed queue of scripts
 * waiting to be sent to the page, and emits a new state each time that pending list changes.
 * Device messages are dispatched by type to handlers that read or change notification topic
 * subscriptions, answer media queries or request navigation; each handler replies by queuing a
 * script through the bridge. Track events arrive as JSON strings and are routed to analytics calls
 * and to document and module registration. Whoever runs the scripts removes each one through
 * onConsumeWebMessage, which sends a removal to the same channel.
 */
package au.net.rentatia.apollo.common.web

import app.core.AnalyticsTracker
import app.core.ModuleRegistry
import analytics.interactionAction
import analytics.interactionContentId
import analytics.registerDocument
import analytics.trackInteract
import analytics.trackModuleView
import analytics.trackPause
import analytics.trackPlay
import analytics.trackProgressPercentage
import analytics.trackResume
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import tracking.ContentSource
import app.notifications.NotificationSource
import app.notifications.NotificationTopicRepository

/**
 * Route device messages to their correct handlers.
 */
class NewsWebJavascriptStateProvider(
    val notificationTopicManager: NotificationTopicRepository,
    private val newsWebAnalytics: AnalyticsTracker?,
    private val newsWebDocumentListener: ModuleRegistry?
) {

    /**
     * The capabilities the device message handlers rely on: a scope for asynchronous work, a place
     * to send navigation requests, and a way to queue a script for the page.
     */
    interface JavascriptBridge {
        val scope: CoroutineScope
        fun navigate(navigationEvent: NavigationEvent)
        fun postWebMessage(script: String)
    }

    /**
     * Each call creates its own message queue, so the bridge, the consume callback and the
     * returned flow all share one channel that belongs to this call only.
     */
    fun provideWebMessagesFlow(
        coroutineScope: CoroutineScope,
        onNavigationEvent: (NavigationEvent) -> Unit
    ): Flow<NewsWebJavascriptState> {
        val webMessagesFlow = createMessagesFlow()

        val postWebMessage = webMessagesFlow.postWebMessage
        val consumeWebMessage = webMessagesFlow.consumeWebMessage

        // bridge handed to the device message handlers
        val handlerScope = object : JavascriptBridge {
            override val scope: CoroutineScope = coroutineScope
            override fun navigate(navigationEvent: NavigationEvent) = onNavigationEvent(navigationEvent)
            override fun postWebMessage(script: String) = postWebMessage.invoke(script)
        }

        // The outer scan emits the initial state first, then a copy for each list from the inner
        // flow; posting "a" and then consuming it gives the lists [], [], [a], [] across the
        // emissions.
        return webMessagesFlow.flow
            .scan(
                NewsWebJavascriptState(
                    onDeviceMessage = {
                        handlerScope.dispatchDeviceMessage(it)
                    },
                    onTrackEvent = { eventMessage, url ->
                        trackEvent(eventMessage, url)
                    },
                    webMessages = persistentListOf(),
                    onConsumeWebMessage = { consumeWebMessage(it) }
                )
            ) { state, webMessages ->
                state.copy(webMessages = webMessages.toImmutableList())
            }
    }

    /**
     * The channel carries update functions rather than lists, so posts and consumes are applied to
     * the running list in the order they were sent, folded from an empty list by scan.
     */
    fun createMessagesFlow(): WebMessagesFlow {
        // buffered channel queues updates of the pending message list
        val channel = Channel<(List<NewsWebJavascriptState.WebMessage>) -> List<NewsWebJavascriptState.WebMessage>>(
            Channel.BUFFERED
        )

        // add the message to the pending list
        val postWebMessageToChannel: (String) -> Unit = { script ->
            channel.trySend { list -> list + NewsWebJavascriptState.WebMessage(script) }
        }

        // remove the handled message from the pending list
        val consumeWebMessageForChannel: (NewsWebJavascriptState.WebMessage) -> Unit = { message ->
            channel.trySend { list -> list - message }
        }

        // The inner scan emits its empty starting list before any update arrives, so collectors
        // see an empty list even if nothing is ever posted.
        return WebMessagesFlow(
            postWebMessage = postWebMessageToChannel,
            consumeWebMessage = consumeWebMessageForChannel,
            flow = channel.receiveAsFlow().scan(emptyList<NewsWebJavascriptState.WebMessage>()) { list, stateUpdate ->
                stateUpdate.invoke(list)
            }
        )
    }

    /**
     * Extension on the bridge so that the handlers can call postWebMessage, navigate and scope
     * directly; only the subscribe case starts a coroutine, and the other cases reply before
     * returning.
     */
    fun JavascriptBridge.dispatchDeviceMessage(
        deviceMessage: WebViewDeviceMessage
    ) {
        when (deviceMessage) {
            is WebViewDeviceMessage.IsSubscribedToTopic -> {
                replyIsSubscribed(
                    deviceMessage
                )
            }
            is WebViewDeviceMessage.SubscribeToTopic -> {
                onSubscribeToTopic(
                    deviceMessage
                )
            }
            is WebViewDeviceMessage.CanPlayMedia -> {
                replyCanPlayMedia(
                    deviceMessage
                )
            }
            is WebViewDeviceMessage.PlayMedia -> {
                replyPlayMedia(
                    deviceMessage
                )
            }

            is WebViewDeviceMessage.ParsingError -> {
                // messages that could not be parsed are ignored
            }
        }
    }

    /**
     * Only audio play requests from supported sources are handled in the App.
     */
    fun JavascriptBridge.replyCanPlayMedia(
        message: WebViewDeviceMessage.CanPlayMedia
    ) {
        // Compared with the raw source string from the message, so the source must match the
        // enum's value exactly.
        val supportedSources = listOf(
            ContentSource.CORE_MEDIA.value,
            ContentSource.PAPI.value
        )
        // A reply is sent either way, echoing the requested type and source; for example, type
        // "video" is refused whatever the source is, and type "audio" is accepted only with one of
        // the two sources above.
        if (message.type == "audio" && supportedSources.contains(message.source)) {
            postWebMessage(canPlayMediaMessage(message.type, message.source, canPlay = true))
        } else {
            postWebMessage(canPlayMediaMessage(message.type, message.source, canPlay = false))
        }
    }

    fun JavascriptBridge.replyIsSubscribed(
        message: WebViewDeviceMessage.IsSubscribedToTopic
    ) {
        // Read synchronously, so the answer reflects the repository's state at the moment the
        // question arrives.
        val isSubscribed = notificationTopicManager.isSubscribed(message.topicId)
        postWebMessage(subscribedToTopicMessage(
            topicId = message.topicId,
            isSubscribed = isSubscribed
        ))
    }

    fun JavascriptBridge.replyPlayMedia(
        message: WebViewDeviceMessage.PlayMedia
    ) {
        // A null or empty id triggers no navigation and gets a failure reply with an empty id.
        if (!message.id.isNullOrEmpty()) {
            // Navigation is requested before the success reply is queued, and success only means
            // that the request was passed on.
            navigate(
                NavigationEvent.PlayMedia(
                    source = ContentSource.fromValue(message.source),
                    id = message.id
                )
            )
            postWebMessage(playMediaMessage(
                type = message.type,
                source = message.source,
                id = message.id,
                success = true
            ))
        } else {
            postWebMessage(playMediaMessage(
                type = message.type,
                source = message.source,
                id = "",
                success = false
            ))
        }
    }

    fun JavascriptBridge.onSubscribeToTopic(
        subscribeToTopic: WebViewDeviceMessage.SubscribeToTopic
    ) {
        // Runs in the bridge's scope, so the reply is queued only after subscribe returns, and it
        // reports that call's result.
        scope.launch {
            val isSubscribed = notificationTopicManager.subscribe(
                topicId = subscribeToTopic.topicId,
                source = NotificationSource.ARTICLE_FOOTER
            )
            postWebMessage(
                topicSubscriptionMessage(
                    topicId = subscribeToTopic.topicId,
                    wasSuccessful = isSubscribed
                )
            )
        }
    }

    /**
     * Parsing throws if the string is not valid JSON or is not a JSON object; nothing here catches
     * that.
     */
    fun trackEvent(eventMessage: String, url: String) {
        val event = Json.parseToJsonElement(eventMessage).jsonObject
        // The document is registered whenever it is present, whatever the event name is.
        val document = event["document"]?.jsonObject
        if (document != null) {
            newsWebDocumentListener?.registerDocument(document)
        }

        // A pageView is tracked with the page URL even when there is no "events" object; every
        // other event name needs that object, and a pageView that has one reaches the else branch.
        event["event"]?.jsonPrimitive?.contentOrNull?.let { eventName ->
            if (eventName == "pageView") newsWebAnalytics?.trackPageView(url)
            event["events"]?.jsonObject?.let {
                when (eventName) {
                    "moduleView" -> {
                        // When analytics is absent, tracking is skipped, but an interact event can
                        // still register a module.
                        if (newsWebAnalytics != null) {
                            trackModuleView(newsWebAnalytics, it)
                        }
                    }
                    "interact" -> {
                        if (newsWebAnalytics != null) {
                            trackInteract(newsWebAnalytics, it)
                        }
                        // These returns leave trackEvent entirely, so a module is registered only
                        // when the target maps to an action and the uri maps to a content id.
                        it["target"]?.jsonPrimitive?.contentOrNull?.let { target ->
                            val action = interactionAction(target) ?: return
                            it["uri"]?.jsonPrimitive?.contentOrNull?.let { link ->
                                val contentId = interactionContentId(link) ?: return
                                newsWebDocumentListener?.registerModule(action, contentId)
                            }
                        }
                    }
                    "play" -> {
                        if (newsWebAnalytics != null) {
                            trackPlay(newsWebAnalytics, it)
                        }
                    }
                    "pause" -> {
                        if (newsWebAnalytics != null) {
                            trackPause(newsWebAnalytics, it)
                        }
                    }
                    "resume" -> {
                        if (newsWebAnalytics != null) {
                            trackResume(newsWebAnalytics, it)
                        }
                    }
                    "progressPercentage" -> {
                        if (newsWebAnalytics != null) {
                            trackProgressPercentage(newsWebAnalytics, it)
                        }
                    }

                    else -> { /* ignore */ }
                }
            }
        }
    }
    companion object {
        /**
         * A state whose callbacks do nothing and whose message list is empty; the getter below
         * returns this same instance each time.
         */
        private val DEFAULT_CHANNEL = NewsWebJavascriptState(
            onDeviceMessage = { },
            onTrackEvent = { _, _ -> },
            webMessages = persistentListOf(),
            onConsumeWebMessage = { }
        )

        val defaultChannel: NewsWebJavascriptState
            get() = DEFAULT_CHANNEL
    }

    /**
     * Returned by createMessagesFlow; both functions feed the channel that the flow reads, and the
     * flow emits the whole pending list after each update.
     */
    data class WebMessagesFlow(
        val postWebMessage: (String) -> Unit,
        val consumeWebMessage: (NewsWebJavascriptState.WebMessage) -> Unit,
        val flow: Flow<List<NewsWebJavascriptState.WebMessage>>
    )
}

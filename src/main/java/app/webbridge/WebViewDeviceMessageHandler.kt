/*
 * Answers messages posted from a web view. The raw string is parsed into a device message. Topic
 * checks and subscriptions go to the notification repository, and media checks and playback go to
 * WebAudioPlayback. Each handled message yields a reply string that repeats its topic id or its
 * type and source. Unrecognised messages yield null, so no reply is sent.
 */
package app.webbridge

import app.notifications.NotificationSource
import app.notifications.NotificationTopicRepository
import au.net.rentatia.apollo.common.web.WebViewDeviceMessage
import au.net.rentatia.apollo.common.web.canPlayMediaMessage
import au.net.rentatia.apollo.common.web.from as parseMessage
import au.net.rentatia.apollo.common.web.playMediaMessage
import au.net.rentatia.apollo.common.web.subscribedToTopicMessage
import au.net.rentatia.apollo.common.web.topicSubscriptionMessage

class WebViewDeviceMessageDelegate(private val notificationTopicManager: NotificationTopicRepository) {

    suspend fun handleWebViewMessage(message: String, webAudioPlayback: WebAudioPlayback?): String? {
        val deviceMessage = parseMessage(message)
        return when (deviceMessage) {
            is WebViewDeviceMessage.IsSubscribedToTopic -> {
                val isSubscribed = notificationTopicManager.isSubscribed(deviceMessage.topicId)
                subscribedToTopicMessage(deviceMessage.topicId, isSubscribed)
            }

            is WebViewDeviceMessage.SubscribeToTopic -> {
                // Every subscription made from the web view is recorded as coming from the article
                // footer.
                val result = notificationTopicManager.subscribe(
                    deviceMessage.topicId,
                    NotificationSource.ARTICLE_FOOTER
                )
                topicSubscriptionMessage(deviceMessage.topicId, result)
            }

            is WebViewDeviceMessage.CanPlayMedia -> {
                // With no playback object, the reply is false rather than an error.
                val canPlay = webAudioPlayback?.canPlayMedia(deviceMessage.type, deviceMessage.source) ?: false
                canPlayMediaMessage(deviceMessage.type, deviceMessage.source, canPlay)
            }

            is WebViewDeviceMessage.PlayMedia -> {
                // A missing id is passed on as an empty string, and the reply carries that same
                // empty id.
                val playbackStarted = webAudioPlayback?.playMedia(deviceMessage.type, deviceMessage.source, deviceMessage.id ?: "") ?: false
                playMediaMessage(deviceMessage.type, deviceMessage.source, deviceMessage.id ?: "", playbackStarted)
            }

            else -> {
                null
            }
        }
    }
}

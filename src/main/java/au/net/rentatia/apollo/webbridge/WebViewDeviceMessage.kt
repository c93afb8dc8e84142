/*
 * Models the messages a web view sends to the device as one sealed hierarchy. Each wrapper keeps
 * its payload private, read from the JSON key data, and copies the payload's fields into public
 * properties when it is constructed.
 */
package au.net.rentatia.apollo.webbridge

import com.squareup.moshi.JsonClass

sealed class WebViewDeviceMessage {
    object Idle : WebViewDeviceMessage()
    @JsonClass(generateAdapter = true)
    data class PlayMedia(private val data: MediaData) : WebViewDeviceMessage() {
        val type = data.type
        val source = data.source
        val id = data.id
    }
    @JsonClass(generateAdapter = true)
    data class CanPlayMedia(private val data: MediaData) : WebViewDeviceMessage() {
        val type = data.type
        val source = data.source
    }
    @JsonClass(generateAdapter = true)
    data class IsSubscribedToTopic(private val data: TopicIdData) : WebViewDeviceMessage() {
        val topicId = data.topicId
    }
    @JsonClass(generateAdapter = true)
    data class SubscribeToTopic(private val data: TopicIdData) : WebViewDeviceMessage() {
        val topicId = data.topicId
    }

    @JsonClass(generateAdapter = true)
    data class MediaData(val type: String, val source: String, val id: String? = null)
    @JsonClass(generateAdapter = true)
    data class TopicIdData(val topicId: String)
}

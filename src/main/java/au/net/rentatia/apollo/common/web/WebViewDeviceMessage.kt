/*
 * Defines the message types as a sealed hierarchy, so a when over them must cover each case. Each
 * message keeps its payload in a private data object and exposes that payload's fields as its own
 * properties; ParsingError carries no data.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonClass

sealed class WebViewDeviceMessage {
    data object ParsingError : WebViewDeviceMessage()

	@JsonClass(generateAdapter = true)
	data class CanPlayMedia(private val data: MediaData) : WebViewDeviceMessage() {
		/**
		 * Properties declared in the body are computed once from data; equals, hashCode and copy
		 * use only the constructor's data.
		 */
		val type = data.type
		val source = data.source
	}

	@JsonClass(generateAdapter = true)
	data class PlayMedia(private val data: MediaData) : WebViewDeviceMessage() {
		val type = data.type
		val source = data.source
		val id = data.id
	}

	@JsonClass(generateAdapter = true)
	data class SubscribeToTopic(private val data: TopicIdData) : WebViewDeviceMessage() {
		val topicId = data.topicId
	}

	@JsonClass(generateAdapter = true)
	data class IsSubscribedToTopic(private val data: TopicIdData) : WebViewDeviceMessage() {
		val topicId = data.topicId
	}

	@JsonClass(generateAdapter = true)
	data class MediaData(val type: String, val source: String, val id: String? = null)

	@JsonClass(generateAdapter = true)
	data class TopicIdData(val topicId: String)

}

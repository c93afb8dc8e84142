/*
 * Builds JavaScript call strings that call a page-side webMessage function with an event name and
 * a data object, and decodes JSON sent from the page into WebViewDeviceMessage subtypes. Every
 * string put inside a single-quoted JS literal goes through jsEscaped first, while booleans are
 * inserted raw. Decoding uses one shared Moshi instance keyed on the "event" field, and from()
 * turns the failures it catches into ParsingError.
 */
package au.net.rentatia.apollo.common.web

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import timber.log.Timber

private fun String.jsEscaped(): String = this
    .replace("\\", "\\\\")
    .replace("'", "\\'")
    .replace("\"", "\\\"")
    .replace("\n", "\\n")
    .replace("\r", "\\r")
    .replace("<", "\\u003C")
    .replace("\u2028", "\\u2028")
    .replace("\u2029", "\\u2029")

fun canPlayMediaMessage(type: String, source: String, canPlay: Boolean): String =
    "webMessage({event: 'canPlayMedia', data: {type: '${type.jsEscaped()}', source: '${source.jsEscaped()}', value: $canPlay}})"

fun subscribedToTopicMessage(topicId: String, isSubscribed: Boolean): String =
    "webMessage({event: 'subscribedToTopic', data: {topicId: '${topicId.jsEscaped()}', value: $isSubscribed}})"

/**
 * On failure the data carries error: true and no value field. trimIndent drops the blank first and
 * last lines of the raw string, leaving a single line.
 */
fun topicSubscriptionMessage(topicId: String, wasSuccessful: Boolean): String =
    if (wasSuccessful) subscribedToTopicMessage(topicId, true)
    else """
webMessage({event: 'subscribedToTopic', data: {topicId: '${topicId.jsEscaped()}', error: true}})
""".trimIndent()

fun playMediaMessage(type: String, source: String, id: String, success:Boolean) ="webMessage({event: 'playMedia', data: {type: '${type.jsEscaped()}', source: '${source.jsEscaped()}', id: '${id.jsEscaped()}', value: ${success}}})"

/**
 * An unrecognised or missing "event" value decodes to ParsingError instead of throwing.
 */
val messageAdapter: Moshi = Moshi.Builder()
    .add(PolymorphicJsonAdapterFactory.of(WebViewDeviceMessage::class.java, "event")
        .withDefaultValue(WebViewDeviceMessage.ParsingError)
        .withSubtype(WebViewDeviceMessage.IsSubscribedToTopic::class.java, "isSubscribedToTopic")
        .withSubtype(WebViewDeviceMessage.SubscribeToTopic::class.java, "subscribeToTopic")
        .withSubtype(WebViewDeviceMessage.CanPlayMedia::class.java, "canPlayMedia")
        .withSubtype(WebViewDeviceMessage.PlayMedia::class.java, "playMedia"))
    .build()

/**
 * A null result, JsonDataException and JsonEncodingException all map to ParsingError, so
 * data-shape problems and malformed JSON never reach the caller.
 */
fun from(jsonString: String): WebViewDeviceMessage = try {
    // fromJson returns null for the JSON literal null, which is also mapped to ParsingError.
    // Exception types other than the two caught here propagate to the caller.
    messageAdapter.adapter(WebViewDeviceMessage::class.java)
        .fromJson(jsonString) ?: WebViewDeviceMessage.ParsingError
} catch (e: JsonDataException) {
    Timber.e(e)
    WebViewDeviceMessage.ParsingError
} catch (e: JsonEncodingException) {
    Timber.e(e)
    WebViewDeviceMessage.ParsingError
}

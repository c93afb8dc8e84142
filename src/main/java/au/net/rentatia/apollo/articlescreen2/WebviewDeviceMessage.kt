/*
 * Messages a web view can pass to the device: check a topic subscription, subscribe to a topic, or
 * do nothing.
 */
package au.net.rentatia.apollo.articlescreen2

import androidx.annotation.Keep

@Keep
sealed class WebviewDeviceMessage {
    data class IsSubscribedToTopic(val topicId: String) : WebviewDeviceMessage()
    data class SubscribeToTopic(val topicId: String) : WebviewDeviceMessage()
    object NoOp : WebviewDeviceMessage()
}

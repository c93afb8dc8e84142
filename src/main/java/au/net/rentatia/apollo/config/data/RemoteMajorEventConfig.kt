/*
 * Holds one remotely configured major event tab, decoded by kotlinx.serialization, where
 * SerialName maps JSON keys such as webViewURL onto differently named properties.
 */
package au.net.rentatia.apollo.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RemoteMajorEventConfig constructor(
    val tabTitle : String,
    val eventType: EventType,
    @SerialName("webViewURL")
    val webViewUrl: String,
    @SerialName("navBarLightImageURL")
    val topImageLightUrl: String?,
    @SerialName("navBarDarkImageURL")
    val topImageDarkUrl: String?,
    val routingRegex: String?,
) {
    /**
     * In JSON, event types appear as the strings generic and fedElection.
     */
    enum class EventType {
        @SerialName("generic") Generic,
        @SerialName("fedElection") FedElection,
    }

    companion object
}

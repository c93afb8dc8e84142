/*
 * Declares an event configuration that kotlinx.serialization decodes, mapping JSON keys onto
 * properties and an enum event kind.
 */
package au.net.rentatia.common.featureflags.implementation.flags.serialization

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only fields with SerialName use a different JSON key, so webViewURL fills webViewUrl; the three
 * nullable fields accept JSON null.
 */
@Keep
@Serializable
internal data class RemoteMajorEventConfig(
    val tabTitle: String,
    val eventType: EventType,
    @SerialName(value = "webViewURL") val webViewUrl: String,
    @SerialName(value = "navBarLightImageURL") val topImageLightUrl: String?,
    @SerialName(value = "navBarDarkImageURL") val topImageDarkUrl: String?,
    val routingRegex: String?,
) {
    internal enum class EventType {
        /**
         * Only the strings generic and fedElection decode; with default Json settings, any other
         * value throws.
         */
        @SerialName(value = "generic")
        Generic,
        @SerialName(value = "fedElection")
        FedElection,
    }
}

package au.net.rentatia.apollo.config.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class describing a remotely configured bottom sheet.
 *
 * @property title The heading/title of the bottom sheet.
 * @property iconType Type of icon that should show in the bottom sheet.
 *
 * @property actionButtonTitle The label of the action button.
 * @property message Main content displayed in the bottom sheet.
 * @property dismissButtonTitle The label of the dismiss button.
 */
@Serializable
data class RemoteBottomSheetConfig(val title: String,
                                   val message: String?,
                                   val iconType: IconType?,

                                   @SerialName("primaryButtonText")
                                   val actionButtonTitle: String,

                                   @SerialName("secondaryButtonText")
                                   val dismissButtonTitle: String) {

    /**
     * The JSON uses the lowercase names "feedback" and "tick". Renaming the Kotlin constants
     * leaves the wire format unchanged.
     */
    @Serializable
    enum class IconType {
        @SerialName("feedback")
        Feedback,

        @SerialName("tick")
        Tick
    }
}

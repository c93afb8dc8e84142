package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The banner that remote config ("always_on_banner") puts at the top of Top Stories between
 * [startDate] and [endDate] (epoch milliseconds). A default banner is disabled.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AlwaysOnBanner(
    val isEnabled: Boolean = false,
    val startDate: Long = 0,
    val endDate: Long = 0,
    val title: String = "",
    val description: String = "",
    val textColor: String = "",
    val backgroundColor: String = "",
    val action: String = "",
    val imageUrl: String? = null,
    val altText: String = "",
) {
    val isEnabledAndValidTimeRange: Boolean
        get() = isEnabled && System.currentTimeMillis() in startDate..endDate
}

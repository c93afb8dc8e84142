package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every property defaults, so an empty JSON object yields a fully default item, button included.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CallToActionItem(
    val content: String = "",
    val subtitle: String = "",
    val description: String = "",
    @Json(name = "icon_svg") val iconSvg: String = "",
    val button: ActionItem = ActionItem(),
    val style: CardStyle = CardStyle.Default) : Serializable

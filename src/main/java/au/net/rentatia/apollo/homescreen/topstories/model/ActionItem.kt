/*
 * Describes a button by its style, title and optional action Uri; every property has a default, so
 * any JSON key may be left out.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import android.net.Uri
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class ActionItem(
    val style: ButtonStyle = ButtonStyle.Contained,
    val title: String = "",
    val action: Uri? = null) : Serializable

/*
 * Holds top-stories timing settings, each with a default that applies when the JSON omits it.
 */
package au.net.rentatia.apollo.settings.topstoriesedition

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class LocalisedTopStories(
    val isEnabled: Boolean = true,
    val delay: Int = 5,
    val duration: Int = 10,
    val maxAppearance: Int = 3
): Serializable

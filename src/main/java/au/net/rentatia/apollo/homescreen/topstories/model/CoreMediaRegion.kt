/*
 * Moshi-parsed region record that pairs its own id and name with a separate coreMediaId.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class CoreMediaRegion(
    val id: String,
    val name: String,
    val coreMediaId: String
) : Serializable

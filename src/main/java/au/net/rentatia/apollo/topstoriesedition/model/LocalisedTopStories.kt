/*
 * Top-stories localisation settings parsed by a Moshi-generated adapter. Missing JSON keys take
 * the defaults: enabled, 5, 10 and 3.
 */
package au.net.rentatia.apollo.topstoriesedition.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
@Keep
data class LocalisedTopStories(val isEnabled: Boolean = true,
                               val delay: Int = 5,
                               val duration: Int = 10,
                               val maxAppearance: Int = 3) : Serializable

/*
 * Card list variant that names its sections only by string id; sections default to empty when
 * absent.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class CoreMediaCardListSourceWithIdOnly(
    val id: String,
    val name: String,
    val sections: List<String> = emptyList()
) : Serializable

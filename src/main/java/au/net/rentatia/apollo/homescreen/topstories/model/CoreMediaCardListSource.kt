/*
 * JSON card list that holds its sections in full; when sections is missing from the JSON it
 * becomes an empty list.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@Keep
@JsonClass(generateAdapter = true)
data class CoreMediaCardListSource(
    val id: String,
    val name: String,
    val description: String,
    val sections: List<CoreMediaCardListSectionSource> = emptyList()
) : Serializable

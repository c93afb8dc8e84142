/*
 * Holds a story package's id, title, position and items, all of them required when read from JSON.
 */
package au.net.rentatia.dls2.articlelist

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
public data class CardListSectionStoryPackage (
    val collectionId: String,
    val title: String,
    val position: Int,
    val inputItems: List<CardListSectionItem>
)

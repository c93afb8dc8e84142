/*
 * Describes one card-list section decoded by Moshi: its source, items, story packages and module
 * metadata.
 */
package au.net.rentatia.dls2.articlelist

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * moduleId defaults to source.id when the JSON omits it.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CardListSection(
    val source: CardListSectionSource,
    val inputItems: List<CardListSectionItem>,
    val storyPackages: List<CardListSectionStoryPackage> = emptyList(),
    val moduleId: String = source.id,
    val moduleLabel: String,
    val recipeId: String? = null,
    val variantId: String? = null
)

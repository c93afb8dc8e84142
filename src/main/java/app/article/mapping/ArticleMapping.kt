/*
 * Converts a recipe into a RecipeItem, copying identity and title fields directly and letting
 * optional parts fall back to empty or null instead of failing.
 */
package app.article.mapping

import app.content.RecipeItem
import app.content3.Recipe
import arrow.core.Either
import kotlinx.collections.immutable.toImmutableList

internal fun Recipe.toArticle(): RecipeItem {
    // A missing thumbnail or failed crop mapping gives an empty image map, an absent or
    // unparseable timestamp gives null, and subjects that are null or fail conversion are dropped.
    return RecipeItem(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalURL,
        shortTeaserTitle = shortTeaserTitle,
        teaserTitle = teaserTitle,
        imageUrls = thumbnailLink?.thumbnailImage?.mapCropRatios()?.getOrNull() ?: emptyMap(),
        imageAltText = thumbnailLink?.thumbnailImage?.alt,
        contentGenre = null, // recipe doesn't supply this
        firstUpdatedDate = Either.catch { firstUpdated?.let { datetime.Timestamp.parse(it) } }.getOrNull(),
        lastUpdatedDate = Either.catch { lastUpdated?.let { datetime.Timestamp.parse(it) } }.getOrNull(),
        title = title,
        subjects = subject.mapNotNull { it?.subjectTaxonomy?.toContributor()?.getOrNull() }.toImmutableList(),
    )
}

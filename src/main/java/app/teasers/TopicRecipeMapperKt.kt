package app.teasers

import app.content3.TopicRecipe
import app.timestamp.isLaterDate
import app.timestamp.latestDate
import app.minedor.MineDorItem
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import media.crop.resolveCropRatios
import subjects.toSubjectItem

/**
 * Returns Left only when the receiver is null; every other gap falls back to empty or null.
 */
internal fun TopicRecipe?.mapRecipe(): Either<NoSuchElementException, MineDorItem> = either {
    ensureNotNull(this@mapRecipe) { NoSuchElementException("TopicRecipe is null") }.let {
        // Missing or unparsable dates become null, so latestDate and isLaterDate may receive
        // nulls.
        val firstUpdated = Either.catch { r50.j_2.b_2.a().a(it.firstUpdated ?: "") }.getOrNull()
        val firstUpdateTimestamp = firstUpdated?.c()
        val lastUpdated = Either.catch { r50.j_2.b_2.a().a(it.lastUpdated ?: "") }.getOrNull()
        val lastUpdatedTimestamp = lastUpdated?.c()
        // Recipes have no genre or contributors, so those fields keep their defaults.
        MineDorItem(
            id = it.topicId,
            contentType = it.contentType,
            contentSource = it.contentSource,
            canonicalURL = it.canonicalUrl,
            title = it.teaserTitle ?: "",
            description = it.teaserText?.plainText ?: "",
            timestamp = latestDate(firstUpdateTimestamp, lastUpdatedTimestamp),
            updated = isLaterDate(firstUpdateTimestamp, lastUpdatedTimestamp),
            images = it.thumbnailLink?.thumbnail?.resolveCropRatios()?.fold({ emptyMap() }, { it }) ?: emptyMap(),
            imagesAlt = it.thumbnailLink?.thumbnail?.alt,
            subjects = it.subjects.mapNotNull {
                // Subjects that fail to map are silently dropped.
                it?.taxonomy?.toSubjectItem()?.getOrNull()
            },
        )
    }
}

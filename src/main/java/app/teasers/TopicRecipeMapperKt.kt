/*
 * Maps a nullable TopicRecipe to a MineDorItem the same way as the article mapper, except that
 * genre and contributors are left out of the constructor call.
 */
package app.teasers

import app.content3.TopicRecipe
import app.timestamp.isLaterDate
import app.timestamp.latestDate
import app.minedor.MineDorItem
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import kotlinx.datetime.format.DateTimeComponents
import media.crop.resolveCropRatios
import subjects.toSubjectItem

/**
 * The error type can be NoSuchElementException because the null check is the only raise in the
 * block.
 */
internal fun TopicRecipe?.mapRecipe(): Either<NoSuchElementException, MineDorItem> = either {
    ensureNotNull(this@mapRecipe) { NoSuchElementException("TopicRecipe is null") }.let {
        // Either.catch absorbs the parse failure of an empty or malformed date, leaving that
        // timestamp null.
        val firstUpdated = Either.catch { DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(it.firstUpdated ?: "") }.getOrNull()
        val firstUpdateTimestamp = firstUpdated?.toInstantUsingOffset()
        val lastUpdated = Either.catch { DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(it.lastUpdated ?: "") }.getOrNull()
        val lastUpdatedTimestamp = lastUpdated?.toInstantUsingOffset()
        MineDorItem(
            id = it.id,
            contentType = it.contentType,
            contentSource = it.contentSource,
            canonicalUrl = it.canonicalURL,
            title = it.teaserTitle ?: "",
            description = it.teaserText?.plainText ?: "",
            timestamp = latestDate(firstUpdateTimestamp, lastUpdatedTimestamp),
            isUpdated = isLaterDate(firstUpdateTimestamp, lastUpdatedTimestamp),
            imageUrls = it.thumbnailLink?.thumbnail?.resolveCropRatios()?.fold({ emptyMap() }, { it }) ?: emptyMap(),
            imageAlt = it.thumbnailLink?.thumbnail?.alt,
            subjects = it.subject.mapNotNull {
                // A subject is kept only if it exists, has a taxonomy and converts successfully;
                // the others are skipped without error.
                it?.subjectTaxonomyNew?.toSubjectItem()?.getOrNull()
            },
        )
    }
}

/*
 * Turns a nullable TopicArticle into a MineDorItem inside an Arrow either block. Only a null
 * article raises. Missing or unreadable fields fall back to null, empty text, an empty map or an
 * empty list. The two parsed update times together set the item's timestamp and updated flag.
 */
package app.teasers

import app.content3.TopicArticle
import app.timestamp.isLaterDate
import app.timestamp.latestDate
import app.minedor.MineDorItem
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import contributors.parseContributor
import kotlinx.datetime.format.DateTimeComponents
import media.crop.resolveCropRatios
import news.category.ContentType
import subjects.toSubjectItem

internal fun TopicArticle?.mapArticle(): Either<Throwable, MineDorItem> = either {
    // Raising here short-circuits the either block, so the caller gets
    // Left(NoSuchElementException) instead of a partial item.
    ensureNotNull(this@mapArticle) { NoSuchElementException("TopicArticle is null") }.let {
        // A null or malformed firstUpdated makes parse throw, and Either.catch turns that into
        // null, so one bad date never fails the whole mapping.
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
            contentGenre = it.contentGenre?.let { genre -> ContentType.entries.firstOrNull { it.name == genre } },
            imageUrls = it.thumbnailLink?.thumbnail?.resolveCropRatios()?.fold({ emptyMap() }, { it }) ?: emptyMap(),
            imageAlt = it.thumbnailLink?.thumbnail?.alt,
            subjects = it.subject.mapNotNull {
                // Subjects that are null, lack a taxonomy or fail conversion are dropped rather
                // than failing the article.
                it?.subjectTaxonomyNew?.toSubjectItem()?.getOrNull()
            },
            contributors = it.contributors.firstOrNull()?.contributorNew?.contributorItems?.mapNotNull { item ->
                item?.onCoremediaPerson?.let { person ->
                    person.parseContributor().getOrNull()
                }
            }.orEmpty(),
        )
    }
}

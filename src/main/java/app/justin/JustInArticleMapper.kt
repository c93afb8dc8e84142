/*
 * Maps a nullable JustInArticle to a JustInItem inside an Arrow either block. Only a null article
 * makes the result a Left. Every other gap falls back to a default: an empty string, null or an
 * empty list. Both update dates are parsed as ISO offset date-times into instants before
 * UpdatedDates combines them. Nested image, subject and contributor data that is missing or fails
 * to convert is left out, so the mapping as a whole still succeeds.
 */
package app.justin

import app.content3.JustInArticle
import app.timestamp.UpdatedDates
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import contributors.parseContributor
import data.justin.JustInItem
import media.crop.resolveCropRatios
import news.category.ContentType
import kotlinx.datetime.format.DateTimeComponents
import subjects.toSubjectItem
import java.util.NoSuchElementException

fun JustInArticle?.toArticle(): Either<Throwable, JustInItem> =
    either {
        // raise ends the either block here, so none of the mapping below runs for a null receiver.
        val article = this@toArticle
            ?: raise(NoSuchElementException("JustInArticle is null"))

        // Dates that fail to parse are treated as missing
        val firstUpdatedDate = Either.catch {
            // Either.catch turns a parse exception into a Left and getOrNull makes it null, so
            // toInstantUsingOffset runs only after a successful parse.
            DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
                .parse(article.firstUpdated ?: "")
        }.getOrNull()?.toInstantUsingOffset()

        val lastUpdatedDate = Either.catch {
            DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
                .parse(article.lastUpdated ?: "")
        }.getOrNull()?.toInstantUsingOffset()

        // The genre matches a ContentType only by exact constant name, so an unknown or null genre
        // gives null. The timestamp and the isUpdated flag both come from the same two nullable
        // instants.
        JustInItem(
            id = article.id,
            contentType = article.contentType,
            contentSource = article.contentSource,
            canonicalUrl = article.canonicalURL,
            title = article.teaserTitle ?: "",
            description = article.teaserText?.plainText ?: "",
            timestamp = UpdatedDates.latestDate(firstUpdatedDate, lastUpdatedDate),
            isUpdated = UpdatedDates.isLaterDate(firstUpdatedDate, lastUpdatedDate),
            imageUrls = article.thumbnailLink
                ?.thumbnail
                ?.resolveCropRatios()
                ?.getOrElse { emptyMap() }
                .orEmpty(),
            imageAlt = article.thumbnailLink
                ?.thumbnail
                ?.alt,
            contentGenre = ContentType.entries
                .firstOrNull { it.name == article.contentGenre },
            subjects = article.subject
                .mapNotNull {
                    // Subjects that are null, have no taxonomy or fail conversion are skipped.
                    it?.subjectTaxonomyNew
                        ?.toSubjectItem()
                        ?.getOrNull()
                },
            contributors = article.contributors
                .firstOrNull()
                ?.contributorNew
                ?.contributorItems
                ?.mapNotNull {
                    // Only the first contributors entry is read. Entries that are not people, or
                    // that fail to parse, are dropped.
                    it?.onCoremediaPerson
                        ?.parseContributor()
                        ?.getOrNull()
                }.orEmpty(),
        )
    }

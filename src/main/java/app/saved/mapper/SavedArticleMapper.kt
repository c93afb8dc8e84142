/*
 * Fetches a saved article and maps the GraphQL response to a SavedItem. fetchSavedArticle gives
 * mapSavedArticleResponse to execute as its mapper. That mapper reads
 * data.coremediaArticle.savedArticle and passes it to toSavedArticle. Only a missing article
 * produces a Left. A failure in a nested part, such as a date, a crop, a subject or a contributor,
 * only drops or empties that part.
 */
package app.saved.mapper

import app.saveditem.SavedItem
import app.timestamp.UpdatedDates
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import app.terminus.TerminusClient
import contributors.parseContributor
import app.content3.SavedArticle
import kotlinx.datetime.format.DateTimeComponents
import media.crop.resolveCropRatios
import news.category.ContentType
import queries.GetSavedArticleQuery
import subjects.toSubjectItem

suspend fun TerminusClient.fetchSavedArticle(
    id: String,
): Either<Throwable, SavedItem> {
    return execute(GetSavedArticleQuery(id)) { data, list -> mapSavedArticleResponse(data, list) }
}

fun mapSavedArticleResponse(
    data: GetSavedArticleQuery.Data?,
    list: List<*>
): Either<NoSuchElementException, SavedItem> {
    // A null at any step of this chain yields null, which toSavedArticle turns into a
    // NoSuchElementException.
    val savedArticle = data?.coremediaArticle?.savedArticle
    return savedArticle.toSavedArticle()
}

/** Maps a saved article to a [SavedItem]; unparseable dates become null. */
fun SavedArticle?.toSavedArticle(): Either<NoSuchElementException, SavedItem> =
    either {
        // raise ends the either block at once, so a null receiver returns Left without building
        // anything.
        val savedArticle = this@toSavedArticle ?: raise(NoSuchElementException("SavedArticle is null"))
        with(savedArticle) {
            // A missing firstUpdated is parsed as an empty string, which fails ISO parsing.
            // Either.catch turns that failure into null. A valid value has its offset applied, so
            // "+02:00" shifts the time back two hours to an instant.
            val publishedInstant =
                Either.catch { DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(firstUpdated ?: "") }
                    .getOrNull()
                    ?.toInstantUsingOffset()
            val updatedInstant =
                Either.catch { DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(lastUpdated ?: "") }
                    .getOrNull()
                    ?.toInstantUsingOffset()
            // contentGenre is the ContentType entry whose name exactly equals the string, or null
            // if none matches. Contributors are taken only from the first contributors entry, and
            // entries that fail to parse are dropped.
            SavedItem(
                id = id,
                contentType = contentType,
                contentSource = contentSource,
                canonicalUrl = canonicalURL,
                title = teaserTitle ?: "",
                description = teaserText?.plainText ?: "",
                timestamp = UpdatedDates.latestDate(publishedInstant, updatedInstant),
                isUpdated = UpdatedDates.isLaterDate(publishedInstant, updatedInstant),
                imageUrls = thumbnailLink?.thumbnail?.resolveCropRatios()?.getOrElse { emptyMap() } ?: emptyMap(),
                imageAlt = thumbnailLink?.thumbnail?.alt,
                contentGenre = ContentType.entries.find { it.name == contentGenre },
                subjects = subject.mapNotNull { it?.subjectTaxonomyNew?.toSubjectItem()?.getOrNull() },
                contributors =
                    contributors
                        .firstOrNull()
                        ?.contributorNew
                        ?.contributorItems
                        ?.mapNotNull { it?.onCoremediaPerson?.parseContributor()?.getOrNull() }
                        .orEmpty(),
            )
        }
    }

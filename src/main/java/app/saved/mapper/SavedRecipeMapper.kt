/*
 * Fetches a saved recipe and maps it to a SavedItem along the same path as saved articles.
 * fetchSavedRecipe hands mapSavedRecipeResponse to execute. That mapper reads
 * data.coremediaRecipe.savedRecipe and passes it to toSavedRecipe. A missing recipe becomes a Left
 * holding a NoSuchElementException, while dates, crops or subjects that fail to parse are dropped.
 */
package app.saved.mapper

import app.saveditem.SavedItem
import app.timestamp.UpdatedDates
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import app.terminus.TerminusClient
import app.content3.SavedRecipe
import kotlinx.datetime.format.DateTimeComponents
import media.crop.resolveCropRatios
import queries.GetSavedRecipeQuery
import subjects.toSubjectItem

suspend fun TerminusClient.fetchSavedRecipe(
    id: String,
): Either<Throwable, SavedItem> {
    return execute(GetSavedRecipeQuery(id)) { data, list -> mapSavedRecipeResponse(data, list) }
}

fun mapSavedRecipeResponse(
    data: GetSavedRecipeQuery.Data?,
    list: List<*>
): Either<NoSuchElementException, SavedItem> {
    // Any null along data, coremediaRecipe or savedRecipe ends as null here and is rejected by
    // toSavedRecipe.
    val savedRecipe = data?.coremediaRecipe?.savedRecipe
    return savedRecipe.toSavedRecipe()
}

/** Maps a saved recipe to a [SavedItem]; recipes carry no content type or contributors. */
fun SavedRecipe?.toSavedRecipe(): Either<NoSuchElementException, SavedItem> =
    either {
        // raise short-circuits the either block, returning Left with the message "SavedRecipe is
        // null".
        val savedRecipe = this@toSavedRecipe ?: raise(NoSuchElementException("SavedRecipe is null"))
        with(savedRecipe) {
            // A null firstUpdated becomes an empty string, fails ISO offset parsing and ends as a
            // null instant. It is never thrown.
            val publishedInstant =
                Either.catch { DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(firstUpdated ?: "") }
                    .getOrNull()
                    ?.toInstantUsingOffset()
            val updatedInstant =
                Either.catch { DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(lastUpdated ?: "") }
                    .getOrNull()
                    ?.toInstantUsingOffset()
            // contentGenre and contributors are not passed, so SavedItem's default values apply to
            // them. The timestamp and isUpdated values come from UpdatedDates, even when one or
            // both instants are null.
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
                subjects = subject.mapNotNull { it?.subjectTaxonomyNew?.toSubjectItem()?.getOrNull() },
            )
        }
    }

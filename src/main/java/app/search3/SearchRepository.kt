/*
 * Runs a search through CoreSearch for one page and term, and turns each raw hit into a
 * SearchItem, returning them with the query and its query id in SearchResults. getSearchResult
 * drives the flow: toSearchItem deserializes each hit into the nested Parsed classes, then builds
 * the item with mapRatioUrls, mapContributors, mapSubjects and parseMediaType. A failed search
 * gives a Left with an IllegalArgumentException. A hit that throws while being parsed is left out,
 * and the rest of the page is still returned.
 */
package app.search3

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.algolia.search.model.response.ResponseSearch
import core.CoreSearch
import core.SearchResult
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import news.category.ContentType
import app.topic.TopicType

class SearchRepository(private val coreSearch: CoreSearch) {

    companion object {
        val allowedFields = setOf(
            "id",
            "canonicalUrl",
            "docType",
            "contentSource",
            "title",
            "dates",
            "defaultThumbnail",
            "duration",
            "synopsis",
            "genre",
            "_embedded",
        )
    }

    internal suspend fun getSearchResult(
        page: Int,
        searchTerm: String
    ): Either<IllegalArgumentException, SearchResults> = either {
        val searchResult = coreSearch.search(term = searchTerm, page = page)
        // ensure stops the either block with a Left when the search did not succeed; past this
        // line the smart cast to Success lets hits and response be read.
        ensure(searchResult is SearchResult.Success) { IllegalArgumentException("Error fetching search results with supplied search term") }
        val searchItems = searchResult.hits.mapNotNull { searchHit ->
            // Hits that cannot be parsed are skipped
            try {
                searchHit.toSearchItem()
            } catch (e: Throwable) {
                null
            }
        }

        SearchResults(query = searchResult.query, queryId = searchResult.response.queryId, searchItems = searchItems)
    }

    fun ResponseSearch.Hit.toSearchItem(): SearchItem {
        val parsedResult: ParsedResult = deserialize(ParsedResult.serializer())
        // Both dates go through Instant.parse, and a malformed one throws, which getSearchResult
        // turns into a dropped hit.
        val dateMilis = Instant.parse(parsedResult.dates.published)
        val updatedDateMilis = Instant.parse(parsedResult.dates.updated)
        // Only a strictly later updated instant is used as the timestamp and sets isUpdated; an
        // equal or earlier one keeps the published instant.
        val isUpdated = updatedDateMilis > dateMilis
        val date = if (isUpdated) updatedDateMilis else dateMilis
        val ratioUrls = parsedResult.mapRatioUrls()
        // Genre must equal a ContentType name exactly, case included; a null or unknown genre
        // gives a null contentGenre.
        val contentType = ContentType.entries.find { it.name == parsedResult.genre }
        // A missing _embedded object or a missing list gives an empty list rather than null.
        val contributors = parsedResult.embedded?.contributors?.mapContributors() ?: emptyList()
        val subjects = parsedResult.embedded?.subjects?.mapSubjects() ?: emptyList()
        return SearchItem(
                id = parsedResult.id,
                contentType = parsedResult.docType,
                contentSource = parsedResult.contentSource,
                canonicalUrl = parsedResult.canonicalUrl,
                title = parsedResult.title,
                description = parsedResult.synopsis,
                timestamp = date,
                isUpdated = isUpdated,
                imageUrls = ratioUrls,
                imageAlt = null,
                contentGenre = contentType,
                subjects = subjects,
                contributors = contributors,
                richMedia = parsedResult.docType.parseMediaType(parsedResult.duration)
        )
    }

    /**
     * Only contributors whose role equals "author" in any case are kept; a null role never
     * matches, so that contributor is dropped.
     */
    fun List<ParsedContributor>.mapContributors(): List<ContributorItem> =
            filter { it.role.equals("author", ignoreCase = true) }
                .map {
                    ContributorItem(
                            firstName = it.names.first,
                            lastName = it.names.last,
                            null
                    )
                }

    /**
     * docType is compared without regard to case, and a missing duration becomes 0, so "VIDEO"
     * with no duration gives Video(0).
     */
    fun String.parseMediaType(duration: Int?): TopicType = when{
        this.equals("Audio", ignoreCase = true) -> TopicType.Audio(duration?: 0)
        this.equals("Video", ignoreCase = true) -> TopicType.Video(duration?: 0)
        else -> TopicType.None
    }

    /**
     * id, docType, contentSource, title, dates and synopsis have no defaults, so a hit without one
     * of them throws in deserialize.
     */
    @Serializable
    data class ParsedResult(
        val id: String,
        @SerialName("canonicalURL") val canonicalUrl: String?=null,
        val docType: String,
        val contentSource: String,
        val title: String,
        val dates: ParsedDates,
        val defaultThumbnail: ParsedDefaultThumbnail? = null,
        val duration: Int? = null,
        val synopsis: String,
        val genre: String? = null,
        @SerialName("_embedded") val embedded: ParsedEmbedded? = null
    )

    @Serializable
    data class ParsedDates(
        val published: String,
        val updated: String
    )

    @Serializable
    data class ParsedDefaultThumbnail(
        @SerialName("16x9") val ratio16x9: String?,
        @SerialName("1x1") val ratio1x1: String?
    )

    /**
     * Each ratio is added only when the thumbnail and that URL are present, so the map can be
     * empty.
     */
    fun ParsedResult.mapRatioUrls(): Map<AspectRatio, String> {
        val urls = mutableMapOf<AspectRatio, String>()
        defaultThumbnail?.ratio16x9?.let { urls[AspectRatio.RATIO_16_9] = it }
        defaultThumbnail?.ratio1x1?.let { urls[AspectRatio.RATIO_1_1] = it }
        return urls
    }

    @Serializable
    data class ParsedSubject(
        val id : String,
        val title : String,
    )

    @Serializable
    data class ParsedContributor(
        val id: String,
        val names: ParsedContributorsNames,
        val role: String? = null,
    )

    @Serializable
    data class ParsedContributorsNames(
        val first: String,
        val last: String,
    )
    @Serializable
    data class ParsedEmbedded(
        val subjects: List<ParsedSubject>? = null,
        val contributors: List<ParsedContributor>? = null
    )

    /**
     * A subject's title becomes the item's name, and its id is kept.
     */
    fun List<ParsedSubject>.mapSubjects(): List<SubjectItem> =
        map { subject -> SubjectItem(id = subject.id, name = subject.title) }

}

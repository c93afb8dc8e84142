/*
 * Runs one search for a fixed term through CoreSearch and turns the hits into TeaserViewData for
 * display. Factory holds the shared CoreSearch, so callers pass only the term. load() runs the
 * search and sends each hit through toItem. toItem deserializes the hit into ParsedResult, then
 * works out the timestamp, the updated flag, the images and the media kind. A hit that throws
 * anywhere in toItem is dropped, while a failed search is rethrown to the caller.
 */
package search

import android.net.Uri
import app.teaser.Image
import app.teaser.Images
import app.teaser.Insight
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import com.algolia.search.model.response.ResponseSearch
import core.CoreSearch
import core.SearchResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

class SearchSinglePageDataSource private constructor(
        private val searchTerm: String,
        private val coreSearch: CoreSearch,
) {
    class Factory(private val coreSearch: CoreSearch) {
        fun create(searchTerm: String): SearchSinglePageDataSource =
                SearchSinglePageDataSource(searchTerm, coreSearch)
    }

    data class Results(
            val queryId: String,
            val query: String,
            val results: List<TeaserViewData>,
    )

    companion object {
        val fieldNames = setOf(
                "id",
                "canonicalUrl",
                "docType",
                "contentSource",
                "title",
                "dates",
                "defaultThumbnail",
                "duration",
        )
    }

    /**
     * The result list can be shorter than the hit list, or empty if every hit fails. queryId comes
     * from the raw response, and query comes from the SearchResult.
     */
    suspend fun load(): Results {
        return when (val result = coreSearch.search(searchTerm)) {
            is SearchResult.Success -> Results(
                    result.response.queryId,
                    result.query,
                    result.hits
                            .mapNotNull { hit ->
                                try {
                                    // Catching Throwable also drops hits whose required fields are
                                    // missing or whose date strings can't be parsed.
                                    toItem(hit)
                                } catch (e: Throwable) {
                                    // Hits that fail to parse are skipped
                                    null
                                }
                            }
            )
            is SearchResult.Failure -> throw result.throwable
        }
    }

    fun toItem(hit: ResponseSearch.Hit): TeaserViewData {
        val parsed = hit.deserialize(ParsedResult.serializer())

        // When the two dates differ, updated is used. When they are equal, published is the same
        // string, so the value parsed is always the updated string. A malformed string throws
        // here.
        val timestamp = Instant.parse(
                if (parsed.dates.updated != parsed.dates.published) parsed.dates.updated
                else parsed.dates.published
        )
        // Compares raw strings, so two spellings of the same instant still count as updated.
        val updated = parsed.dates.updated != parsed.dates.published

        // Each image is null when the thumbnail or that size is absent.
        val images = Images(
                parsed.defaultThumbnail?._1x1?.let {
                    Image(Uri.parse(it), aspectRatio = 1f)
                },
                parsed.defaultThumbnail?._16x9?.let {
                    // 1.7777778 is 16 divided by 9.
                    Image(Uri.parse(it), aspectRatio = 1.7777778f)
                },
        )

        // The match is case-sensitive, so "audio" gives NoMedia. Duration passes through and may
        // be null.
        val mediaContent = when (parsed.docType) {
            "Audio" -> MediaContent.AudioMedia(parsed.duration)
            "Video" -> MediaContent.VideoMedia(parsed.duration)
            else -> MediaContent.NoMedia
        }

        return TeaserViewData(
                id = parsed.id,
                canonicalUrl = parsed.canonicalUrl,
                docType = parsed.docType,
                source = parsed.contentSource,
                headline = parsed.title,
                timestamp = timestamp,
                updated = updated,
                images = images,
                richMedia = mediaContent,
                label = Insight.None,
        )
    }

    /**
     * Fields without defaults must be present in the hit, or deserialization throws and load skips
     * the hit.
     */
    @Serializable
    @SerialName("au.net.rentatia.apollo.homescreen.search.SearchSinglePageDataSource.ParsedResult")
    data class ParsedResult(
            val id: String,
            @SerialName("canonicalURL")
            val canonicalUrl: String? = null,
            val docType: String,
            val contentSource: String,
            val title: String,
            val dates: ParsedDates,
            val defaultThumbnail: ParsedDefaultThumbnail? = null,
            val duration: Int? = null,
    )

    @Serializable
    @SerialName("au.net.rentatia.apollo.homescreen.search.SearchSinglePageDataSource.ParsedDates")
    data class ParsedDates(
            val published: String,
            val updated: String,
    )

    @Serializable
    @SerialName("au.net.rentatia.apollo.homescreen.search.SearchSinglePageDataSource.ParsedDefaultThumbnail")
    data class ParsedDefaultThumbnail(
            @SerialName("16x9")
            val _16x9: String?,
            @SerialName("1x1")
            val _1x1: String?,
    )
}

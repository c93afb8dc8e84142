package app.search3

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.teaser2.Contributor
import app.teaser2.MediaDuration
import app.teaser2.TeaserState
import app.ui.animation.teaserTagOf
import arrow.core.Either

/**
 * Pages through the results for one search term (page keys start at 0) and maps each hit to a
 * teaser. Keeps the query text and query id of the last page for click analytics.
 */
class CardListSectionItemMapper(
    private val searchRepository: SearchRepository,
    private val searchTerm: String,
    private val searchAnalytics: SearchAnalytics,
) : PagingSource<Int, TeaserState>() {

    var query: String? = null
        private set

    var ranking: String? = null
        private set

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeaserState> {
        val page = params.key ?: 0
        return when (val result = searchRepository.getSearchResult(page = page, searchTerm = searchTerm)) {
            is Either.Right -> {
                val results = result.value
                query = results.query
                ranking = results.queryId
                // Only the first page tells whether the term found anything.
                if (page == 0) {
                    if (results.searchItems.isEmpty()) searchAnalytics.trackNoResults() else searchAnalytics.trackResults()
                }
                LoadResult.Page(
                    data = results.searchItems.map { it.toTeaserState() },
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (results.searchItems.isEmpty()) null else page + 1,
                )
            }
            is Either.Left -> {
                searchAnalytics.trackError(result.value)
                LoadResult.Error(result.value)
            }
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, TeaserState>): Int? = null

    private fun SearchItem.toTeaserState() = TeaserState(
        id = id,
        contentType = contentType,
        contentSource = contentSource,
        canonicalUrl = canonicalUrl,
        title = title,
        description = description,
        timestamp = timestamp,
        isUpdated = isUpdated,
        tag = teaserTagOf(title, contentType, contentGenre?.name),
        topic = subjects.firstOrNull()?.name,
        thumbnailUris = imageUrls.entries.associate { (ratio, url) ->
            app.teaser2.AspectRatio.valueOf(ratio.name) to Uri.parse(url)
        },
        thumbnailContentDescription = imageAlt,
        // A contributor is shown only when both names are known.
        contributor = contributors.firstOrNull()?.let { author ->
            val first = author.firstName
            val last = author.lastName
            if (first != null && last != null) Contributor(first, last, author.imageUrl) else null
        },
        richCard = with(MediaDuration.NoDuration) { richMedia.fromMedia() },
    )
}

/*
 * Feeds the Paging library with Just In teasers, treating the integer key as the item offset of
 * each request. Teasers that map to null are dropped, and the next offset comes from the batch's
 * own offset, size and total.
 */
package justin3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.content2.Content
import app.content2.PagedResult
import app.content2.toTeaserViewData
import app.teaser.TeaserViewData
import au.net.rentatia.apollo.terminus.TerminusClient

/**
 * An implementation of [PagingSource] that loads Just In pages using the GraphQL endpoint.
 */
class GraphQlJustInPagingSource(private val terminusClient: TerminusClient) :
    PagingSource<Int, TeaserViewData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeaserViewData> {
        return try {
            // A null key, on the first load or after any refresh, starts from offset 0.
            val offset = params.key ?: 0
            val result = terminusClient.fetchJustInTopics(offset, params.loadSize)

            LoadResult.Page(
                result.items.mapNotNull(Content::toTeaserViewData),
                params.key,
                result.nextKey()
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TeaserViewData>): Int? = null

    private fun PagedResult.nextKey(): Int? {
        // For example, offset 20 and size 20 with total 45 give 40, so another page follows; with
        // total 40, paging stops.
        val nextOffset = offset + size
        return if (nextOffset < total) {
            nextOffset
        } else {
            null
        }
    }
}

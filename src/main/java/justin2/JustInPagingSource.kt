/*
 * Feeds teasers to the Paging library by asking JustInRepository for offset-based slices and
 * converting each JustInItem into a TeaserState. load uses the page key as the offset (0 when
 * absent) and loadSize as the limit. A Right result becomes a Page whose nextKey comes from the
 * returned offset, size and total, and a Left becomes LoadResult.Error. The companion functions
 * are pure mappers applied only to successful results.
 */
package justin2

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.teaser2.Contributor
import app.teaser2.AspectRatio as TeaserAspectRatio
import app.teaser2.TeaserState
import app.ui.animation.teaserTagOf
import contributors.ContributorItem
import data.justin.JustInItem
import data.justin.PagedResult
import arrow.core.Either
import app.ui.ratio.AspectRatio
import justin.JustInRepository
import subjects.SubjectItem

class JustInPagingSource(private val repository: JustInRepository) :
    PagingSource<Int, TeaserState>() {

    /**
     * True tells Paging not to fail when two loads use the same key, which can happen if nextKey
     * returns the same offset again, for example after a page of size 0 before total is reached.
     */
    override val keyReuseSupported: Boolean
        get() {
            return true
        }

    companion object {
        // Offset of the next page, or null once the last item has been loaded
        private fun nextKey(result: PagedResult): Int? {
            // Example: offset 20, size 20 and total 45 give next key 40. Then offset 40 and size 5
            // give 45 >= 45, so null stops appending.
            return if (result.offset + result.size >= result.total) null
            else result.offset + result.size
        }

        private fun toTeasers(items: List<JustInItem>): List<TeaserState> {
            return items.map { teaser ->
                val genre = teaser.contentGenre?.name
                TeaserState(
                    id = teaser.id,
                    contentType = teaser.contentType,
                    contentSource = teaser.contentSource,
                    canonicalUrl = teaser.canonicalUrl,
                    title = teaser.title,
                    description = teaser.description,
                    timestamp = teaser.timestamp,
                    isUpdated = teaser.isUpdated,
                    tag = teaserTagOf(teaser.title, teaser.contentType, genre),
                    topic = firstAssetUrl(teaser.subjects),
                    thumbnailUris = toRatioUris(teaser.imageUrls),
                    thumbnailContentDescription = teaser.imageAlt,
                    contributor = teaser.contributors.firstOrNull()?.let(::toImage),
                )
            }
        }

        /**
         * Yields a Contributor only when both first and last name are present, otherwise null, so
         * the teaser shows no contributor. Only the first contributor of an item is ever passed
         * here.
         */
        private fun toImage(contributorItem: ContributorItem): Contributor? {
            val firstName = contributorItem.firstName
            val lastName = contributorItem.lastName
            return if (firstName != null && lastName != null) {
                Contributor(
                    firstName = firstName,
                    lastName = lastName,
                    imageUri = contributorItem.imageUrl,
                )
            } else null
        }

        /**
         * Only the 1:1 and 16:9 entries are copied, each parsed with Uri.parse. Other ratios and
         * missing keys are left out, so the map may be empty.
         */
        private fun toRatioUris(imageUrls: Map<AspectRatio, String>): Map<TeaserAspectRatio, Uri> {
            return mutableMapOf<TeaserAspectRatio, Uri>().apply {
                imageUrls[AspectRatio.RATIO_1_1]?.let {
                    put(TeaserAspectRatio.RATIO_1_1, Uri.parse(it))
                }
                imageUrls[AspectRatio.RATIO_16_9]?.let {
                    put(TeaserAspectRatio.RATIO_16_9, Uri.parse(it))
                }
            }
        }
        private fun firstAssetUrl(subjects: List<SubjectItem>): String? {
            return subjects.firstOrNull()?.name
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeaserState> {
        val loadSize = params.loadSize
        return when (val either = repository.getJustInItems(
            limit = loadSize,
            offset = params.key ?: 0
        )) {
            is Either.Right -> {
                val result = either.value
                LoadResult.Page(
                    data = toTeasers(result.items),
                    prevKey = params.key,
                    nextKey = nextKey(result)
                )
            }
            is Either.Left -> LoadResult.Error(either.value)
        }
    }

    /**
     * A null refresh key makes a refresh start again at offset 0 through the params.key ?: 0
     * fallback.
     */
    override fun getRefreshKey(state: PagingState<Int, TeaserState>): Int? = null
}

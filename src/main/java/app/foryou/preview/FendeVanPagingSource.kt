package app.foryou.preview

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import contributors.ContributorItem
import app.ui.ratio.AspectRatio as ImageRatio
import subjects.SubjectItem
import app.teaser2.AspectRatio
import app.teaser2.Contributor
import app.teaser2.MediaDuration
import app.teaser2.TeaserState
import app.teasers.FendeVanModulePagination
import app.minedor.MineDorItem
import app.fendevan.FendeVanRepository
import app.ui.animation.teaserTagOf
import arrow.core.Either

/**
 * Pages a topic-teasers collection. Loads a page of items from the repository, then resolves
 * each item into a [MineDorItem] via [FendeVanRepository.fetchContent]. Items that fail
 * to resolve are dropped.
 */
internal class FendeVanPagingSource(
    private val collectionId: String,
    private val repository: FendeVanRepository
) : PagingSource<Int, TeaserState>() {

    /**
     * Returning null makes every refresh restart from the first page, because a missing key is
     * read as offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, TeaserState>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TeaserState> {
        // The key is an item offset, not a page number. A null key (initial load) starts at offset
        // 0.
        val response = repository.getMineDorItems(collectionId, params.loadSize, params.key ?: 0)
        val page = when (response) {
            is Either.Right -> response.value
            is Either.Left -> return LoadResult.Error(response.value)
        }
        // Items are resolved one by one. Any that fail are skipped, so a page can hold fewer than
        // loadSize items, or none at all.
        val teasers = page.items.filterNotNull().mapNotNull { repository.fetchContent(it).getOrNull() }
        return LoadResult.Page(
            data = teasers.mapToTeaserState(),
            prevKey = params.key,
            nextKey = nextKeyOf(page.pagination)
        )
    }

    companion object {
        /** Next page offset, or `null` when the server has no further items. */
        private fun nextKeyOf(pagination: FendeVanModulePagination): Int? {
            // Example: offset 20 and size 10 give 30. With total 30 that returns null and paging
            // ends; with total 45 the next load starts at 30.
            val consumed = pagination.offset + pagination.size
            return if (consumed >= pagination.total) null else consumed
        }

        /** Adapt resolved [MineDorItem]s to the shared `TeaserState` UI model. */
        private fun List<MineDorItem>.mapToTeaserState(): List<TeaserState> = map { item ->
            TeaserState(
                id = item.id,
                contentType = item.contentType,
                contentSource = item.contentSource,
                canonicalUrl = item.canonicalUrl,
                title = item.title,
                description = item.description,
                timestamp = item.timestamp,
                isUpdated = item.isUpdated,
                tag = teaserTagOf(item.title, item.contentType, item.contentGenre?.name),
                topic = item.subjects.pickImageUrl(),
                thumbnailUris = item.imageUrls.toRatioUris(),
                thumbnailContentDescription = item.imageAlt,
                contributor = item.contributors.firstOrNull()?.toImage(),
                richCard = with(MediaDuration.NoDuration) { item.richMedia.fromMedia() }
            )
        }

        /** Name of the first subject, if any. */
        private fun List<SubjectItem>.pickImageUrl(): String? = firstOrNull()?.name

        /** Keeps the 1:1 and 16:9 image URLs, parsed as [Uri]s. */
        private fun Map<ImageRatio, String>.toRatioUris(): Map<AspectRatio, Uri> {
            // Other ratios are ignored, and a missing ratio leaves its key absent rather than
            // mapping to an empty Uri.
            val out = mutableMapOf<AspectRatio, Uri>()
            this[ImageRatio.RATIO_1_1]?.let { out[AspectRatio.RATIO_1_1] = Uri.parse(it) }
            this[ImageRatio.RATIO_16_9]?.let { out[AspectRatio.RATIO_16_9] = Uri.parse(it) }
            return out
        }

        /** Builds a [Contributor] only when both first and last name are present. */
        private fun ContributorItem.toImage(): Contributor? {
            val first = firstName ?: return null
            val last = lastName ?: return null
            return Contributor(firstName = first, lastName = last, imageUri = imageUrl)
        }
    }
}

package justin3

import app.base.RemoteConfig
import app.content2.Content
import app.content2.PagedResult
import app.content2.QueryItem
import app.content2.toContent
import au.net.rentatia.apollo.terminus.TerminusClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import queries.CollectionData

/**
 * Runs on the IO dispatcher, so callers may invoke it from the main thread.
 */
suspend fun TerminusClient.fetchJustInTopics(page: Int, pageSize: Int): PagedResult = withContext(Dispatchers.IO) {
    val justInCollectionId = RemoteConfig.justInCollectionId
    val justInTopicResult = query(CollectionData(justInCollectionId, page, pageSize))
    // A missing collection throws IllegalStateException instead of producing an empty page.
    val collection = checkNotNull(justInTopicResult.collection) { "CoremediaCollection was null" }
    // Items for which toContent returns null are dropped, so data can be shorter than
    // totalReturned.
    val content = collection.items.mapNotNull { item ->
        val queryData = QueryItem(
            onArticle = item?.onArticle,
            onAudio = item?.onAudio,
            onVideo = item?.onVideo,
        )
        queryData.toContent()
    }

    // Throws IllegalArgumentException if the page total or offset is absent.
    PagedResult(
        items = content,
        total = requireNotNull(collection.page?.total),
        // Number of items in the collection, including ones that could not be converted
        size = collection.items.size,
        offset = requireNotNull(collection.page?.offset),
    )
}

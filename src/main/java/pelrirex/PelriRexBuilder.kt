/*
 * Flattens a media collection into a list of article-like ids, recursing into nested collections.
 * fetchCoreMediaItems runs the query and maps non-null items, and getCoreMediaIds walks them in
 * order, keeping article ids and expanding collection ids in place.
 */
package pelrirex

import arrow.core.Either
import arrow.core.raise.either
import queries.PelriRexCollectionQuery
import terminus.TerminusClient

suspend fun getOnwardCoreMediaIds(client: TerminusClient, collectionId: String): Either<Throwable, List<String>> {
    return client.getCoreMediaIds(collectionId)
}

suspend fun TerminusClient.fetchCoreMediaItems(collectionId: String): Either<Throwable, List<CoreMediaItem>> =
    query(PelriRexCollectionQuery(collectionId)) { data, _ ->
        either {
            // A null data, collection or item list becomes a Left carrying
            // IllegalArgumentException.
            val items = data?.collection?.items ?: raise(IllegalArgumentException("CoremediaCollection not found"))
            items.filterNotNull().map { item ->
                CoreMediaItem(
                    id = item.id,
                    contentType = item.contentType,
                )
            }
        }
    }

suspend fun TerminusClient.getCoreMediaIds(
    collectionId: String
): Either<Throwable, List<String>> = either {
    val coreMediaIds = mutableListOf<String>()
    // bind short-circuits, so a failed top-level fetch makes the whole call return that Left.
    val coreMediaItems: List<CoreMediaItem> = fetchCoreMediaItems(collectionId).bind()
    coreMediaItems.forEach { item ->
        if (item.isArticleType()) {
            coreMediaIds.add(item.id)
        } else if (item.isCollectionType()) {
            // A failing nested collection adds no ids instead of failing the parent, and items of
            // neither type are skipped.
            getCoreMediaIds(item.id).fold(
                { coreMediaIds.addAll(emptyList()) },
                { coreMediaIds.addAll(it) }
            )
        }
    }
    coreMediaIds
}

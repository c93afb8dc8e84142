/*
 * Wraps a client and collection id so callers fetch that collection's flattened media ids, with
 * failures returned as Left.
 */
package pelrirex

import arrow.core.Either
import terminus.TerminusClient

class CollectionIdsFetcher(
    private val terminusClient: TerminusClient,
    private val collectionId: String
) {
    suspend fun fetchCollectionIds(): Either<Throwable, List<String>> {
        return getOnwardCoreMediaIds(terminusClient, collectionId)
    }
}

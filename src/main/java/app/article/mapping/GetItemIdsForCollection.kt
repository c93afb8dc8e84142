package app.article.mapping

import arrow.core.Either
import arrow.core.raise.either
import au.net.rentatia.apollo.terminus.TerminusClient
import queries.GetItemIdsForCollectionQuery

// Looks up the ids of the items held by the given collection.
suspend fun TerminusClient.getItemIdsForCollection(
    id: String,
    limit: Int,
): Either<Throwable, List<String>> =
    either {
        // Fetch the provided id
        val data =
            Either.catch { query(GetItemIdsForCollectionQuery(id, limit)) }.bind()
        // Null entries are dropped; a missing collection or items list becomes a
        // NoSuchElementException on the Left.
        data.coremediaCollection?.items?.mapNotNull { it?.id } ?: raise(NoSuchElementException("items was null"))
    }

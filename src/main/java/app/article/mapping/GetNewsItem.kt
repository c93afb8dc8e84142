/*
 * Fetches one item by id and maps it to a content item.
 */
package app.article.mapping

import app.content.ContentItem
import arrow.core.Either
import arrow.core.raise.either
import au.net.rentatia.apollo.terminus.TerminusClient
import queries.GetItemQuery

suspend fun TerminusClient.getNewsItem(id: String): Either<Throwable, ContentItem> =
    either {
        // Fetch the provided id
        val data = Either.catch { query(GetItemQuery(id)) }.bind()
        // Query exceptions and mapping errors both come back as Left.
        data.coremedia.item.toItemResult().bind()
    }

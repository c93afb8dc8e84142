/*
 * Loads one page of a Just In collection through TerminusClient and turns the GraphQL data into a
 * JustInModule. The response goes to toResult. That function maps each item with toItem and the
 * page details with toPagination. A missing collection or incomplete pagination makes the whole
 * result a Left, never a partial module.
 */
package app.justin

import app.terminus.TerminusClient
import queries.JustInCollectionQuery
import queries.JustInCollectionQuery.Data
import queries.JustInCollectionQuery.Item
import queries.JustInCollectionQuery.Pagination
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.apollographql.apollo3.api.Optional
import java.util.NoSuchElementException

/**
 * limit and offset are sent as present query variables; the result is mapped by toResult.
 */
suspend fun TerminusClient.fetchItems(
    id: String,
    limit: Int,
    offset: Int,
): Either<Throwable, JustInModule> =
    query(
        JustInCollectionQuery(
            id = id,
            limit = Optional.present(limit),
            offset = Optional.present(offset),
        ),
    ) { data, _ ->
        data.toResult()
    }

fun Data?.toResult(): Either<NoSuchElementException, JustInModule> =
    either {
        // A null Data and a Data without a collection raise the same error.
        val collection = this@toResult?.collection
            ?: raise(NoSuchElementException("Data is null"))
        // Null items are dropped quietly. Missing or invalid pagination fails the whole result,
        // because getOrNull discards toPagination's IllegalArgumentException and a
        // NoSuchElementException is raised in its place.
        JustInModule(
            items = collection.items
                .mapNotNull { it?.toItem() },
            pagination = collection.pagination
                ?.toPagination()
                ?.getOrNull()
                ?: raise(NoSuchElementException("Pagination is null")),
        )
    }

fun Item.toItem() = JustInModuleItem(
    id = id,
    contentType = contentType,
    justInArticle = justInArticle,
)

fun Pagination.toPagination(): Either<IllegalArgumentException, JustInModulePagination> =
    either {
        // All three fields must be non-null. The first null one raises and ends the block.
        JustInModulePagination(
            offset = ensureNotNull(offset) { IllegalArgumentException("Required value was null.") }.toInt(),
            size = ensureNotNull(size) { IllegalArgumentException("Required value was null.") }.toInt(),
            total = ensureNotNull(total) { IllegalArgumentException("Required value was null.") }.toInt(),
        )
    }

package app.justin

import app.terminus.TerminusClient2
import queries.JustInCollectionQuery
import queries.JustInCollectionQuery.Data
import queries.JustInCollectionQuery.Item
import queries.JustInCollectionQuery.Pagination
import arrow.core.Either
import arrow.core.raise.either
import jn.q0_2
import java.util.NoSuchElementException

/**
 * limit is sent as the query's size variable; the result is mapped by toResult.
 */
suspend fun TerminusClient2.fetchItems(
    id: String,
    limit: Int,
    offset: Int,
): Either<Throwable, JustInModule> =
    query(
        JustInCollectionQuery(
            collectionId = id,
            size = q0_2.a(limit),
            offset = q0_2.a(offset),
        ),
    ) { data, _ ->
        data.toResult()
    }

/**
 * A null Data or collection, or absent or incomplete pagination, gives a NoSuchElementException
 * Left; null items are dropped without failing the module.
 */
fun Data?.toResult(): Either<NoSuchElementException, JustInModule> =
    either {
        val collection = this@toResult?.collection
            ?: raise(NoSuchElementException("Data is null"))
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

/**
 * Requires offset, size and total to be non-null.
 */
fun Pagination.toPagination(): Either<IllegalArgumentException, JustInModulePagination> =
    either {
        JustInModulePagination(
            offset = requireNotNull(offset).toInt(),
            size = requireNotNull(size).toInt(),
            total = requireNotNull(total).toInt(),
        )
    }

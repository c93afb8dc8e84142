package app.teasers

import queries.MineDorCollectionQuery
import app.terminus.TerminusClient
import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.apollographql.apollo3.api.Optional

/**
 * Fetches a page of articles from a topic list.
 */
suspend fun TerminusClient.fetchTopicPage(
    id: String,
    limit: Int,
    offset: Int
): Either<Throwable, FendeVanModule> =
    query(MineDorCollectionQuery(
        id = id,
        limit = Optional.present(limit),
        offset = Optional.present(offset)
    ), postProcessor = ::mapTopicPageResult)

/**
 * Maps a [MineDorCollectionQuery.Data] into a [FendeVanModule].
 */
fun mapTopicPageResult(
    data: MineDorCollectionQuery.Data?,
    issues: List<Any>
): Either<NoSuchElementException, FendeVanModule> {
    // The issues list is not consulted; only the data decides the result.
    return data.toTopicPage()
}

/**
 * Lifts a nullable [MineDorCollectionQuery.Data] into an [Either]
 * with the topic teasers and its pagination.
 */
fun MineDorCollectionQuery.Data?.toTopicPage(): Either<NoSuchElementException, FendeVanModule> = either {
    val data = ensureNotNull(this@toTopicPage) { NoSuchElementException("Data is null") }
    // Null data and a null collection give the same message, so the error alone doesn't tell the
    // two apart.
    val collection = ensureNotNull(data.collection) { NoSuchElementException("Data is null") }
    // Null entries are dropped, so items can be shorter than the size reported in pagination.
    val items = collection.items.mapNotNull { item -> item?.toTopicItem() }
    val pagination = ensureNotNull(collection.pagination?.toPagination()?.getOrNull()) {
        NoSuchElementException("Pagination is null")
    }

    FendeVanModule(
        items = items,
        pagination = pagination
    )
}

/**
 * Maps a [MineDorCollectionQuery.Item] into a [FendeVanModuleItem].
 */
fun MineDorCollectionQuery.Item.toTopicItem(): FendeVanModuleItem =
    FendeVanModuleItem(
        id = id,
        contentType = contentType,
        topicArticle = topicArticle,
        topicRecipe = topicRecipe
    )

/**
 * Lifts a [MineDorCollectionQuery.Pagination] into an [Either]
 * with a sanitized pagination; a missing value gives a failure result.
 */
fun MineDorCollectionQuery.Pagination.toPagination(): Either<IllegalArgumentException, FendeVanModulePagination> {
    // A null offset, size or total raises an IllegalArgumentException as the failure result of this
    // block.
    return either {
        FendeVanModulePagination(
            offset = ensureNotNull(offset) { IllegalArgumentException("Offset is null") }.toInt(),
            size = ensureNotNull(size) { IllegalArgumentException("Size is null") }.toInt(),
            total = ensureNotNull(total) { IllegalArgumentException("Total is null") }.toInt()
        )
    }
}

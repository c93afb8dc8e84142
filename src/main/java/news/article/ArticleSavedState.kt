/*
 * Reads the article destination's arguments back out of a SavedStateHandle, using the names
 * declared in ArticleNavigation. collectionIdsFrom and indexOfArticle both rely on articleIdFrom,
 * so the opened article is always part of the collection.
 */
package news.article

import androidx.lifecycle.SavedStateHandle
import app.tracking.ArticleTrackingInfo

fun SavedStateHandle.collectionIdsFrom(): List<String> {
    val collectionContextIds =
        get<List<String>>(
            collectionContextArg.name
        ) ?: emptyList()
    val flattenedCollectionIds =
        if (collectionContextIds.contains(articleIdFrom())) {
            collectionContextIds
        } else {
            listOf(articleIdFrom()) + collectionContextIds
        }

    return flattenedCollectionIds
}

fun SavedStateHandle.articleIdFrom(): String =
    get<String>(idArg().name) ?: ""

fun SavedStateHandle.indexOfArticle(): Int =
    collectionIdsFrom().indexOf(articleIdFrom())

fun SavedStateHandle.linkReferrerFrom(): ArticleTrackingInfo? =
    get<ArticleTrackingInfo>(linkReferrerArg().name)

fun SavedStateHandle.fragmentFrom(): String? =
    get<String>(fragmentArg().name)

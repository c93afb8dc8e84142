/*
 * Maps a fetched item to a content item by picking whichever variant field is set, returning an
 * error when none is.
 */
package app.article.mapping

import app.content.ContentItem
import app.content3.Item
import arrow.core.Either
import arrow.core.raise.either

@Suppress("NestedBlockDepth")
internal fun Item.toItemResult(): Either<Throwable, ContentItem> =
    either {
        // The first non-null variant in this order wins; here a teaser can itself be the item.
        when {
            article != null -> article.toArticle()
            audio != null -> audio.toDetailedArticle()
            externalLink != null -> externalLink.toVideo()
            collection != null -> collection.toArticleWithItems()
            recipe != null -> recipe.toArticle()
            teaser != null -> teaser.toCollectionArticle()
            video != null -> video.toVideoModel()
            else -> {
                raise(UnsupportedOperationException("Unsupported item"))
            }
        }
    }

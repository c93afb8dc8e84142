/*
 * Loads content from a TerminusClient and maps the query data into ArticleItem values, with every
 * failure carried as an Either Left rather than thrown. loadArticle runs the full-article query
 * and passes the matching variant to one of three mappers. Each mapper needs a non-null
 * teaserTitle and fails otherwise. loadTeaserTitle runs the teaser query and returns the target id
 * of the teaser it finds.
 */
package app.article.ui

import app.content3.FullArticle
import app.content3.FullRecipeData
import app.content3.TeaserMetadata
import arrow.core.Either
import arrow.core.raise.either
import app.terminus.TerminusClient
import queries.GetFullArticleQuery
import queries.GetFullArticleTeaserQuery

/**
 * id, contentSource and contentType in the result come from the returned coremedia node, not from
 * the id argument. A raise inside the either block becomes a Left IllegalArgumentException.
 */
public suspend fun TerminusClient.loadArticle(id: String): Either<Throwable, ArticleItem> {
    return execute(
        query = GetFullArticleQuery(id = id),
        mapResult = { data, _ ->
            either {
                // Fails early when either data or coremedia is null, so the branch below only runs
                // with a non-null coremedia.
                val coremedia = data?.coremedia ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id"))
                val onFullVideo = data?.coremedia?.onFullVideo
                val onFullArticle = data?.coremedia?.onFullArticle
                val onFullRecipe = data?.coremedia?.onFullRecipe
                // Video wins over article; recipe is the last resort.
                when {
                    onFullVideo != null -> {
                        // bind turns a Left from the mapper into a raise here. A video that has no
                        // teaserTitle therefore fails the whole load; it does not fall back to the
                        // article or recipe variant.
                        onFullVideo.toTeaserItem(id = coremedia.id, contentSource = coremedia.contentSource, contentType = coremedia.contentType).bind()
                    }
                    onFullArticle != null -> {
                        onFullArticle.toFullArticleItem(id = coremedia.id, contentSource = coremedia.contentSource, contentType = coremedia.contentType).bind()
                    }
                    else -> {
                        // If the recipe is null too, the safe calls yield null and the elvis
                        // raises. If the recipe exists but has no teaserTitle, bind raises the
                        // mapper's own error first.
                        onFullRecipe?.toFullRecipeItem(id = coremedia.id, contentSource = coremedia.contentSource, contentType = coremedia.contentType)?.bind()
                            ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id"))
                    }
                }
            }
        }
    )
}

public suspend fun TerminusClient.loadTeaserTitle(teaserId: String): Either<Throwable, String> {
    return execute(
        query = GetFullArticleTeaserQuery(id = teaserId),
        mapResult = { data, _ ->
            either {
                // The value returned is the teaser's target id, not a title field. A null anywhere
                // in the chain gives a Left.
                data?.coremedia?.onCoremediaTeaser?.target?.id ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id"))
            }
        }
    )
}

/**
 * raise inside either ends construction at teaserTitle, so a missing teaserTitle gives a Left and
 * never a partial item. All other fields are copied as they are, nulls included.
 */
public fun TeaserMetadata.toTeaserItem(id: String, contentSource: String, contentType: String): Either<IllegalArgumentException, ArticleItem> {
    return either {
        ArticleItem(
            id = id,
            title = title,
            teaserTitle = teaserTitle ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id")),
            shortTeaserTitle = shortTeaserTitle,
            lang = lang,
            infoSource = infoSource,
            contentSource = contentSource,
            contentType = contentType,
            importance = importance,
            canonicalUrl = canonicalURL,
            canonicalUri = canonicalURI
        )
    }
}

/**
 * Same shape as the other mappers, but this source type spells its fields canonicalUrl and
 * canonicalUri.
 */
public fun FullRecipeData.toFullRecipeItem(id: String, contentSource: String, contentType: String): Either<IllegalArgumentException, ArticleItem> = either {
    ArticleItem(
        id = id,
        title = title,
        teaserTitle = teaserTitle ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id")),
        shortTeaserTitle = shortTeaserTitle,
        lang = lang,
        infoSource = infoSource,
        contentSource = contentSource,
        contentType = contentType,
        importance = importance,
        canonicalUrl = canonicalUrl,
        canonicalUri = canonicalUri
    )
}

public fun FullArticle.toFullArticleItem(id: String, contentSource: String, contentType: String): Either<IllegalArgumentException, ArticleItem> = either {
    ArticleItem(
        id = id,
        title = title,
        teaserTitle = teaserTitle ?: raise(IllegalArgumentException("Could not get Coremedia with supplied id")),
        shortTeaserTitle = shortTeaserTitle,
        lang = lang,
        infoSource = infoSource,
        contentSource = contentSource,
        contentType = contentType,
        importance = importance,
        canonicalUrl = canonicalURL,
        canonicalUri = canonicalURI
    )
}

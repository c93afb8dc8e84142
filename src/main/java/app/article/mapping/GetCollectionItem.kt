/*
 * Loads a collection over the GraphQL client and builds one ordered list of its content items. The
 * main function queries the collection and resolves each listed item in turn through the
 * content-type dispatcher. It then splices embedded items in at their 1-based positions and maps
 * the collection with the combined list. Content types are matched as case-insensitive strings,
 * and an item of an unsupported type is dropped rather than failing the load.
 */
package app.article.mapping

import app.content.CollectionItem
import app.content.ContentItem
import arrow.core.Either
import arrow.core.raise.either
import au.net.rentatia.apollo.terminus.TerminusClient
import com.apollographql.apollo3.api.Optional
import queries.GetArticleQuery
import queries.GetAudioQuery
import queries.GetCollectionQuery
import queries.GetExternalLinkQuery
import queries.GetRecipeQuery
import queries.GetTeaserQuery
import queries.GetVideoQuery
import java.util.NoSuchElementException
import kotlinx.collections.immutable.toImmutableList

/**
 * A null limit or offset is sent as an absent variable. The result is Left if a query throws or if
 * the collection or its items are missing.
 */
suspend fun TerminusClient.getCollectionItem(
    id: String, 
    limit: Int? = null, 
    offset: Int? = null
): Either<Throwable, CollectionItem> = 
    either {
        // Either.catch turns an exception thrown by the query into Left, and bind ends the block
        // with that error.
        val response = Either.catch {
            query(GetCollectionQuery(id, limit = Optional.presentIfNotNull(limit), offset = Optional.presentIfNotNull(offset)))
        }.bind()
        
        val collection = response.coremediaCollection?.collection 
            ?: raise(NoSuchElementException("collection was null"))
            
        // A missing items field is an error, but an empty list is fine and gives an empty result
        // list.
        val collectionItems = response.coremediaCollection?.items 
            ?: raise(NoSuchElementException("items was null"))
            
        // Fetch items sequentially, skipping unsupported content types
        val allItems = collectionItems.mapNotNull { item ->
            item?.let { Either.catch { getItem(it.id, it.contentType) }.bind().getOrNull() }
        }.toMutableList()
        
        // Handle embedded collection items
        response.coremediaCollection?.collectionEmbeds
            ?.forEach { collectionEmbedHolder ->
                collectionEmbedHolder?.collectionEmbed?.items
                    ?.forEach { item ->
                        val positionNo = item?.positionNo
                        
                        // Embeds are inserted in the order they arrive, and each insert shifts
                        // later items. For items [A, B], an embed at positionNo 2 gives [A, E, B].
                        // An index outside 0..size is clamped into it.
                        if (positionNo != null) {
                            // Position is 1-based, so subtract 1 for 0-based index
                            val index = positionNo - 1
                            // If the embed has no item, or the conversion yields no value, nothing
                            // is inserted. For a two-item list, positionNo 10 gives index 9, which
                            // is clamped to 2 and appends the item. A positionNo of 0 gives -1,
                            // which is clamped to 0 and puts the item first.
                            item.item?.toCollectionResult()?.getOrNull()?.let { ci ->
                                allItems.add(index.coerceIn(0, allItems.size), ci)
                            }
                        }
                    }
            }
            
        // The immutable copy keeps the mutable working list out of the result.
        collection.toArticleWithItems(allItems.toImmutableList())
    }

/**
 * Each branch runs one query and maps its payload, so a missing payload gives Right(null). An
 * exception thrown by a query is not caught here and reaches the caller's Either.catch. An
 * unmatched type gives Left, which the caller drops with getOrNull.
 */
suspend fun TerminusClient.getItem(
    id: String, 
    contentType: String
): Either<UnsupportedOperationException, ContentItem?> =
    either {
        // The first matching predicate wins.
        when {
            contentType.isArticle() -> 
                query(GetArticleQuery(id))
                    .coremediaArticle
                    ?.article
                    ?.toArticle()

            contentType.isVideo() -> 
                query(GetVideoQuery(id))
                    .coremediaVideo
                    ?.video
                    ?.toVideoModel()

            contentType.isAudio() -> 
                query(GetAudioQuery(id))
                    .coremediaAudio
                    ?.audio
                    ?.toDetailedArticle()

            contentType.isCollection() -> 
                query(GetCollectionQuery(id))
                    .coremediaCollection
                    ?.collection
                    ?.toArticleWithItems()

            contentType.isRecipe() -> 
                query(GetRecipeQuery(id))
                    .coremediaRecipe
                    ?.recipe
                    ?.toArticle()

            contentType.isTeaser() -> 
                query(GetTeaserQuery(id))
                    .coremediaTeaser
                    ?.teaser
                    ?.toCollectionArticle()

            contentType.isExternalLink() ->
                query(GetExternalLinkQuery(id))
                    .coremediaExternalLink
                    ?.externalLink
                    ?.toVideo()

            else -> raise(UnsupportedOperationException("Unsupported contentType: $contentType"))
        }
    }

fun String.isArticle() = equals("Article", ignoreCase = true)
/**
 * Matching ignores case, so "audioepisode" matches, but surrounding whitespace is not trimmed, so
 * " Audio" does not.
 */
fun String.isAudio() = listOf("Audio", "AudioEpisode", "AudioSegment")
    .any { equals(it, ignoreCase = true) }
fun String.isCollection() = listOf("Collection", "DynamicCollection")
    .any { equals(it, ignoreCase = true) }
fun String.isExternalLink() = equals("ExternalLink", ignoreCase = true)
fun String.isRecipe() = equals("Recipe", ignoreCase = true)
fun String.isTeaser() = equals("Teaser", ignoreCase = true)
fun String.isVideo() = listOf("Video", "VideoEpisode", "VideoSegment")
    .any { equals(it, ignoreCase = true) }

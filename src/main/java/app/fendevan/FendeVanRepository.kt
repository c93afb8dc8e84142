/*
 * Turns topic teaser items into MineDorItem results and fetches pages of them, returning failures
 * as Either.Left values. getMineDorItems appends the ids of Article and Recipe items from every
 * successful page to an in-memory list that only grows. getTeaserItems therefore returns a copy
 * holding ids from all pages loaded so far, in load order, with repeats if a page is fetched
 * twice. fetchContent picks a loader by content type, ignoring case: articles and recipes are
 * mapped from data already on the item, while audio and video go through the client by id.
 */
package app.fendevan

import app.teasers.FendeVanModule
import app.teasers.FendeVanModuleItem
import app.teasers.fetchTopicAudio
import app.teasers.fetchTopicPage
import app.teasers.fetchTopicVideo
import app.teasers.mapArticle
import app.teasers.mapRecipe
import app.terminus.TerminusClient
import app.minedor.MineDorItem
import arrow.core.Either
import arrow.core.left

class FendeVanRepository(
    private val terminusClient: TerminusClient
) {
    private val teaserItems = mutableListOf<String>()

    fun getTeaserItems(): List<String> = teaserItems.toList()

    suspend fun fetchContent(item: FendeVanModuleItem): Either<Throwable, MineDorItem> = with(item) {
        val id=id
        val contentType= this@with.contentType
            // Branches are checked in order, and any unmatched type, such as Podcast, becomes a
            // Left holding UnsupportedOperationException.
            when {
                contentType.isArticle() -> item.topicArticle.mapArticle()
                contentType.isAudio() -> terminusClient.fetchTopicAudio(id)
                contentType.isVideo() -> terminusClient.fetchTopicVideo(id)
                contentType.isRecipe() -> item.topicRecipe.mapRecipe()
                else -> UnsupportedOperationException("Unsupported contentType: $contentType").left()
            }
        }


    companion object ContentTypeChecker {
        private fun String.isArticle() = equals("Article", ignoreCase = true)

        private fun String.isAudio() = setOf("Audio", "AudioEpisode", "AudioSegment")
            .any { this.equals(it, ignoreCase = true) }

        private fun String.isRecipe() = equals("Recipe", ignoreCase = true)

        private fun String.isVideo() = setOf("Video", "VideoEpisode", "VideoSegment")
            .any { this.equals(it, ignoreCase = true) }
    }

    internal suspend fun getMineDorItems(
        collectionId: String,
        limit: Int,
        offset: Int
    ): Either<Throwable, FendeVanModule> {
        return terminusClient.fetchTopicPage(collectionId, limit, offset).also { result ->
            teaserItems.addAll(
                result.getOrNull()
                    ?.items
                    ?.filterNotNull()
                    ?.filter { it.isArticleContentType() }
                    ?.map { it.id }
                    .orEmpty()
            )
        }
    }
}

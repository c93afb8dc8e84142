/*
 * Describes an article page: which article it shows, where it was reached from, the collection it
 * belongs to, its position, and a suspend handler for navigation events.
 */
package news.article

import au.net.rentatia.apollo.common.web.NavigationEvent
import app.tracking.ArticleTrackingInfo

interface ArticleParams {
    val articleId: String?
    val linkReferrer: ArticleTrackingInfo?
    val collectionIds: List<String>

    val index: Int

    suspend fun handleEvent(event: NavigationEvent)
}

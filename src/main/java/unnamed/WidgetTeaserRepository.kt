package unnamed

import android.content.Context
import au.net.rentatia.apollo.domain.models.ArticleProperties
import au.net.rentatia.apollo.widget.StoriesRemoteViewsFactory

/** The stories that the home-screen widget keeps for a topic, as article pager items. */
object WidgetTeaserRepository {
    /**
     * The widget's cache holds each story as a summary (app.renrifen.ArticleMapper.toArticleDetail), whose title
     * is the doc type, call to action the id and headline the canonical URL. No cache gives no stories.
     */
    fun getTeasers(context: Context, topicId: String): List<ArticleProperties> =
        StoriesRemoteViewsFactory.loadStories(context, topicId).orEmpty()
            .map { ArticleProperties(it.callToAction, it.headline, it.title) }
}

/*
 * Sends topic-aggregation analytics through the injected tracker: error messages become alerts,
 * and trackTopic records a follow change and then, when teasers exist, a collection view. That
 * view combines a per-teaser item list, a topic context and an optional referrer.
 */
package app.topics2

import app.analytics.AnalyticsTracker
import app.analytics.CollectionContext
import app.analytics.CollectionContextItem
import app.analytics.LinkReferrer
import app.analytics.OnboardingSource
import app.analytics.PageSection
import analytics.buildAppId
import app.content.TopicItem
import app.apollo.analytics.ContentSource
import app.teaser.TeaserViewData

class TopicAggregation(
    private val analyticsController: AnalyticsTracker,
) {

    /**
     * An exception with no message is dropped silently; otherwise its message is sent as an alert
     * under a fixed tag.
     */
    fun reportError(ex: Throwable) {
        ex.message?.let { analyticsController.trackAlert("TopicAggregationViewModel", it) }
    }

    fun logError(ex: Throwable) {
        ex.message?.let { analyticsController.trackAlert("TopicAggregationViewModel", it) }
    }

    fun trackTopic(
        topic: TopicItem,
        teasers: List<TeaserViewData>,
        recipeId: String?,
        entry: PageSection
    ) {
        analyticsController.trackTopicFollow(
            topic.id,
            topic.name,
            source = OnboardingSource.TOPIC_AGGREGATION,
            isAdd = topic.isSelected
        )

        // The follow event is always sent, but with no teasers no collection view is tracked.
        if (teasers.isEmpty()) return

        val componentContent = teasers.map { teaser ->
            CollectionContextItem(
                contentId = teaser.id,
                contentSource = ContentSource.CORE_MEDIA,
                contentType = teaser.docType,
                recipeId = recipeId ?: "null"
            )
        }

        // The module id prefers the nested topic's id and falls back to the item's own id; a
        // missing label becomes the literal string "null".
        val topicContext = CollectionContext(
            moduleId = topic.topic.id ?: topic.id,
            moduleLabel = topic.name,
            moduleContext = "${topicUri()}/${topic.id}",
            listPosition = topic.position ,
            variantId = topic.topic.label ?: "null",
            itemList = componentContent
        )

        // Only BROWSE entry gets a referrer. Its recipeId comes from the first teaser item, which
        // exists because empty teasers returned early, and an empty recipe id becomes "null".
        val referrer = when (entry) {
            PageSection.BROWSE -> LinkReferrer(
                contentId = "mainapp",
                contentSource = ContentSource.TERMINUS,
                itemPosition = topic.position,
                moduleLabel = "Topics",
                moduleId = "topics",
                moduleContext = topicsScreenUri(),
                modulePath = topicsScreenUri(),
                recipeId = componentContent.firstOrNull()?.recipeId?.ifEmpty { "null" } ?: "null",
                variantId = "null",
            )

            else -> null
        }

        val contentId = topic.topic.id ?: topic.id
        // A nested topic id marks the view as RECOMMENDATION; without one, the view falls back to
        // TERMINUS and uses the item's own id.
        val contentSource = if (topic.topic.id == null) {
            ContentSource.TERMINUS
        } else {
            ContentSource.RECOMMENDATION
        }
        analyticsController.trackCollectionView(
            contentID = contentId,
            collectionContext = topicContext,
            contentSource = contentSource,
            linkReferrer = referrer
        )
    }

    companion object {

        fun topicUri() = buildAppId("://topic")

        fun topicsScreenUri() = buildAppId("://screen/topics")
    }
}

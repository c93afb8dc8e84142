/*
 * Turns view callbacks into analytics calls and draws nothing. showFendeVan reports a topic's
 * newly seen teasers as a collection impression, showError logs the message as a crash event, and
 * showTopicAggregation records a screen view. The only state is lastSentCount, which links
 * successive showFendeVan calls so that, as the list grows, each added teaser is reported once.
 */
package app.fendevan

import analytics.events.ScreenEvent
import analytics2.ContentProvider
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.CollectionContext
import analytics2.CollectionContextItem
import analytics2.LinkData
import analytics2.RenderContextData
import app.event.Event
import tracking.ModuleContextManager
import app.teaser2.TeaserState
import app.topics3.TopicItem
import app.tracking2.Analytics

class MineDorPresenter(
    private val moduleContextManager: ModuleContextManager
) : MineDorView {

    /**
     * Size of the teaser list at the last report; it starts at 0, so the first non-empty call
     * sends every teaser.
     */
    private var lastSentCount = 0

    override fun showFendeVan(topic: TopicItem, topicIndex: Int, topicGroupIndex: Int, teasers: List<TeaserState>) {
        // A shorter list than last time counts as a new list, so counting restarts and the whole
        // list is sent. For example, last 10 and now 4 resets to 0, and takeLast(4) sends all 4.
        if (lastSentCount > teasers.count()) lastSentCount = 0
        // Only the teasers added since the last report are tracked
        val teasersToSend = teasers.takeLast(teasers.count() - lastSentCount)
        // An unchanged size sends nothing and leaves the counter as it is. For example, last 6 and
        // now 6 gives takeLast(0), which is empty.
        if (teasersToSend.isEmpty()) return
        lastSentCount = teasers.count()

        Analytics.eventTracker.trackContent(
            contentId = topic.id,
            contentSource = ContentSource.TERMINUS,
            value = 0.0,
            collectionContext = CollectionContext(
                contentSource = ContentSource.TERMINUS,
                contentType = ContentType.COLLECTION,
                itemList = teasersToSend.toTeaserStates(),
                moduleId = topic.id,
                moduleLabel = topic.name,
                listPosition = topicGroupIndex,
                moduleContext = moduleContextManager.topicLink(topic.id)
            ),
            linkData = LinkData(
                contentType =  ContentType.COLLECTION.value,
                itemPosition = topicIndex,
                variantId = "exampleplatform",
                contentProvider = ContentProvider.TERMINUS,
                listPosition =  topicGroupIndex,
                moduleLabel =  "Topics",
                moduleId =  "topics",
                moduleContext = moduleContextManager.topicLink(topic.id)
            )
        )
    }

    /**
     * The message is recorded through the crash tracker as a log event.
     */
    override fun showError(message: String) {
        Analytics.eventTracker.trackCrash(Event.Log(message))
    }

    override fun showTopicAggregation(topicId: String, topicName: String) {
        Analytics.eventTracker.trackScreenView(
            screenViewArgs = ScreenEvent(
                name = "topicAggregation",
                title = topicName,
                group = "Home",
                uri = "coremedia://topic/$topicId",
                screenDetails = topicId,
                screenType = "Topic",
                renderContext = RenderContextData(
                    contentId = topicId,
                    contentSource = "app",
                    contentType = "screen",
                    generator ="news-app-android"
                ),

            )
        )
    }

    companion object {
        /**
         * Case-insensitive lookup of an enum entry by its value string; returns null when no entry
         * matches.
         */
        private fun findSourceByValue(value: String): ContentSource? {
            return ContentSource.entries.find { it.value.equals(value, ignoreCase = true) }
        }

        private fun findTypeByValue(value: String): ContentType? {
            return ContentType.entries.find { it.value.equals(value, ignoreCase = true) }
        }

        /**
         * Maps each teaser to a collection item, matching its source and type strings against the
         * enum values. Unmatched source or type strings fall back to CORE_MEDIA and ARTICLE, and
         * recipeId stays null unless it is passed.
         */
        private fun List<TeaserState>.toTeaserStates(recipeId: String? = null) = map {
            CollectionContextItem(
                contentId = it.id,
                contentSource = findSourceByValue(it.contentSource)
                    ?: ContentSource.CORE_MEDIA,
                contentType = findTypeByValue(it.contentType) ?: ContentType.ARTICLE,
                recipeId = recipeId
            )
        }
    }
}

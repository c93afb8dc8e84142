/*
 * Feeds TopicAggregation a proxy tracker that records follow and collection-view calls, then
 * tracks one topic three ways. Every call records a follow. A collection view is recorded only
 * when teasers are given. From Browse it carries the referrer module "topics"; from another
 * section it carries no referrer, even when "r1" is passed.
 */
package app.topics2

import app.analytics.AnalyticsTracker
import app.analytics.LinkReferrer
import app.analytics.PageSection
import app.content.TopicItem
import app.teaser.Images
import app.teaser.Insight
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class TopicAggregationTest {

    @Test
    fun `a topic's follow is always tracked, its collection view only with teasers, and the referrer only from Browse`() {
        val calls = mutableListOf<String>()
        // Records the first and fourth arguments of each tracked method; the view's fourth
        // argument is a nullable LinkReferrer.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            when (method.name) {
                "trackTopicFollow" -> calls += "follow ${args[0]} ${args[3]}"
                "trackCollectionView" -> calls += "view ${args[0]} ${(args[3] as LinkReferrer?)?.moduleId}"
            }
            // Every call answers null, which suits only methods with no return value or an object
            // one.
            null
        } as AnalyticsTracker
        val analytics = TopicAggregation(tracker)
        val topic = TopicItem(app.content4.TopicItem(id = "103104972", name = "Politics"), true)
        val teasers = listOf(TeaserViewData("a1", null, "Article", "coremedia", "Story", null, false, Images(null, null), MediaContent.NoMedia, Insight.None))

        analytics.trackTopic(topic, emptyList(), null, PageSection.BROWSE)
        analytics.trackTopic(topic, teasers, null, PageSection.BROWSE)
        analytics.trackTopic(topic, teasers, "r1", PageSection.entries.first { it != PageSection.BROWSE })

        assertEquals(listOf("follow 103104972 true", "follow 103104972 true", "view 103104972 topics", "follow 103104972 true", "view 103104972 null"), calls)
    }
}

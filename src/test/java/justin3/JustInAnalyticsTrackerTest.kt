/*
 * Feeds JustInAnalyticsTracker growing and shrinking teaser lists through a reflective
 * AnalyticsTracker that records the content ids of each collection view sent.
 */
package justin3

import app.analytics.AnalyticsTracker
import app.analytics.CollectionContext
import app.teaser.Images
import app.teaser.Insight
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class JustInAnalyticsTrackerTest {

    @Test
    fun `each collection view reports only the teasers loaded since the last one, and all of them after a refresh`() {
        val sent = mutableListOf<List<String?>>()
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "trackCollectionView") sent += (args[1] as CollectionContext).itemList.map { it.contentId }
            null
        } as AnalyticsTracker
        val analytics = JustInAnalyticsTracker(tracker)
        val teasers = (1..5).map { TeaserViewData("$it", null, "article", "coremedia", "Story $it", null, false, Images(null, null), MediaContent.NoMedia, Insight.None) }

        // The first three send 1, 2, 3; the same three again record nothing; all five send only 4,
        // 5; two, fewer than already sent, count as a refresh and send 1, 2.
        analytics.sendTeasers(teasers.take(3))
        analytics.sendTeasers(teasers.take(3))
        analytics.sendTeasers(teasers)
        analytics.sendTeasers(teasers.take(2))

        assertEquals(listOf(listOf("1", "2", "3"), listOf("4", "5"), listOf("1", "2")), sent)
    }
}

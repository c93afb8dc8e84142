/*
 * Checks that an article's tracking info survives the JSON round trip of its navigation argument
 * and maps to link analytics data.
 */
package app.apollo.analytics

import analytics2.ContentProvider
import analytics2.LinkData
import org.junit.Assert.assertEquals
import org.junit.Test

class ReferrerTest {
    @Test
    fun theRouteArgumentComesBackFromItsJsonAndBecomesTheLinkReferrer() {
        val info = ArticleTrackingInfo("123", ContentSource.TERMINUS, 2, "Top stories", "topStories", "home", listPosition = 4)
        assertEquals(info, ReferrerNavType().parseValue(info.toJson()))
        // The content source maps to the provider of the same name, and the item and list
        // positions, 2 and 4, carry over; the content type comes out as collection.
        assertEquals(
            LinkData(
                contentId = "123", contentProvider = ContentProvider.TERMINUS, contentType = "collection", itemPosition = 2,
                listPosition = 4, moduleLabel = "Top stories", moduleId = "topStories", moduleContext = "home",
            ),
            info.toAnalyticsEvent(),
        )
    }
}

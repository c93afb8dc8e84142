/*
 * Round-trips an ArticleTrackingInfo through JSON and checks that NavigateUpNavType.parseValue
 * turns the encoded text back into an equal object, as when the value arrives as a deep link's
 * argument.
 */
package app.navigation3

import app.apollo.analytics.ArticleTrackingInfo
import app.apollo.analytics.ContentSource
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigateUpNavTypeTest {
    private val info = ArticleTrackingInfo("c1", ContentSource.values().first(), 2, "label", "m1", "ctx")

    @Test
    fun aDeepLinksJsonArgumentIsReadBackAsTheTrackingInfo() {
        val text = Json.encodeToString(ArticleTrackingInfo.serializer(), info)
        assertEquals(info, NavigateUpNavType().parseValue(text))
    }
}

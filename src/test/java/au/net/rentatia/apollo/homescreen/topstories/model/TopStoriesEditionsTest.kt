/*
 * Parses a Top Stories layout JSON with the app's Moshi adapter and checks the source type that
 * each section named by a feed resolves to. A coremedia URI resolves to CoreMedia. A
 * recommendation module URI resolves to Recommendations, carrying its path and item count. A
 * coremedia source with an https URI resolves to Unsupported.
 */
package au.net.rentatia.apollo.homescreen.topstories.model

import app.base.MoshiProvider
import au.net.rentatia.dls2.articlelist.CardListSectionSource.SourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Top Stories layout from remote config: each feed's sections and the kind of source each names. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesEditionsTest {

    /**
     * The third section claims the coremedia source but carries a plain https URI; the test
     * expects it to resolve to Unsupported, so the URI and not only the source field decides the
     * type.
     */
    private val layout = """
        {"feeds": [{"id": "au", "name": "Australia", "sections": ["top", "recommended", "odd"]}],
         "sections": [
           {"id": "top", "source": "coremedia", "uri": "coremedia://collection/123", "sectionId": "top"},
           {"id": "recommended", "source": "recommendations", "uri": "recommendation://module/for-you",
            "recommendationsParameters": {"itemCount": 5}, "sectionId": "recommended"},
           {"id": "odd", "source": "coremedia", "uri": "https://example.org/x", "sectionId": "odd"}]}
    """

    @Test
    fun resolvesEachFeedSectionToItsSource() {
        val editions = MoshiProvider.getMoshi().adapter(TopStoriesEditions::class.java).fromJson(layout)!!

        // single fails unless exactly one feed is mapped; the assertions below index the sections
        // in the order the feed lists them, so 0, 1 and 2 are top, recommended and odd.
        val sources = editions.mappedFeeds.single().sections.map { it.sourceType }

        assertTrue(sources[0] is SourceType.CoreMedia)
        val recommendations = sources[1] as SourceType.Recommendations
        // The expected path is the last segment of the recommendation module URI.
        assertEquals("for-you", recommendations.path)
        assertEquals(5, recommendations.parameters.itemCount)
        assertEquals(SourceType.Unsupported, sources[2])
    }
}

/*
 * Checks the mapping from the content API's SavedArticle to a saved item. Fields are carried over,
 * the genre is parsed from its label, and the timestamp and updated flag come from the two date
 * strings. A missing article yields a failed result rather than an exception.
 */
package app.saved.mapper

import app.content3.SavedArticle
import kotlinx.datetime.Instant
import news.category.ContentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A saved article from the content API becomes a saved item; a missing one is an error, not a crash. */
class SavedArticleMapperTest {

    /**
     * Builds an article that differs only in the first-updated date. The argument after it is the
     * date the item's timestamp is expected to carry.
     */
    private fun article(firstUpdated: String?) = SavedArticle(
        "101", "Article", "coremedia", firstUpdated, "2026-12-16T05:00:00+00:00",
        "https://www.news.example/news/101", "Storms tonight", "Analysis", SavedArticle.TeaserText("Winds"),
        null, emptyList(), emptyList(),
    )

    @Test
    fun mapsTheArticleAndMarksItUpdatedWhenItChangedAfterPublishing() {
        // The article was first updated an hour before the later date, so the item counts as
        // updated.
        val item = article("2026-12-16T04:00:00+00:00").toSavedArticle().getOrNull()!!

        assertEquals("https://www.news.example/news/101", item.canonicalUrl)
        assertEquals(ContentType.Analysis, item.contentGenre)
        assertEquals(Instant.parse("2026-12-16T05:00:00Z"), item.timestamp)
        assertTrue(item.isUpdated)
    }

    @Test
    fun anUnreadableDateIsDroppedAndAMissingArticleIsAnError() {
        // An unparseable first-updated date does not fail the mapping; the timestamp still comes
        // from the other date.
        assertEquals(Instant.parse("2026-12-16T05:00:00Z"), article("yesterday").toSavedArticle().getOrNull()!!.timestamp)
        // A null article maps to a failed result, so getOrNull gives null.
        assertNull(mapSavedArticleResponse(null, emptyList<Any>()).getOrNull())
    }
}

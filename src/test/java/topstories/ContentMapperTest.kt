/*
 * Teaser.toContent is checked to give the item class of the teaser's docType, with identifier, the
 * "md" title and publishedDate carried over as id, teaserTitle and firstUpdatedDate, and to fail
 * as a Left when updatedDate can't be parsed.
 */
package topstories

import app.content.ArticleItem
import app.content.AudioItem
import app.content.VideoItem
import app.content4.Teaser
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentMapperTest {

    private val teaser = Teaser.EMPTY.copy(
        identifier = "1",
        docType = "Article",
        titles = mapOf("md" to "Storm warning"),
        publishedDate = "2024-05-01T10:00:00Z",
    )

    @Test
    fun teasersBecomeTheContentItemOfTheirDocType() {
        val article = teaser.toContent().getOrNull() as ArticleItem
        assertEquals("1", article.id)
        assertEquals("Storm warning", article.teaserTitle)
        assertEquals(Instant.parse("2024-05-01T10:00:00Z"), article.firstUpdatedDate)
        assertTrue(teaser.copy(docType = "audioepisode").toContent().getOrNull() is AudioItem)
        assertTrue(teaser.copy(docType = "Video").toContent().getOrNull() is VideoItem)
    }

    @Test
    fun anUnreadableDateFailsTheItem() {
        // publishedDate stays valid here, so the Left can come only from the updated date.
        assertTrue(teaser.copy(updatedDate = "yesterday").toContent().isLeft())
    }
}

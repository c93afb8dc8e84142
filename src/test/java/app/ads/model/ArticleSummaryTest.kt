/*
 * Checks how ArticleSummary picks a creative image and what its markdown property returns.
 */
package app.ads.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The image a card asks for by ratio and size, from the size slots filled smallest first. */
class ArticleSummaryTest {

    /**
     * Puts the creatives in the seventeenth constructor argument and a landing URL in the ninth;
     * every other argument is empty or false.
     */
    private fun summary(creatives: Map<AspectRatio, Map<ImageSize, String>>?) = ArticleSummary(
        false, false, 0, "title", null, null, null, null, "https://landing", null, null, null, null,
        null, null, null, creatives, null, null, null, null, null
    )

    @Test
    fun exactSizeElseLargestHeldElseNull() {
        val article = summary(mapOf(
            AspectRatio._16x9 to mapOf(ImageSize.THUMBNAIL to "t.jpg", ImageSize.LARGE to "l.jpg"),
            AspectRatio._1x1 to emptyMap()
        ))
        assertEquals("t.jpg", article.getCreative(AspectRatio._16x9, ImageSize.THUMBNAIL))
        // XLARGE is not held for 16x9, so the largest size held, LARGE, comes back; a ratio with
        // an empty or missing map gives null.
        assertEquals("l.jpg", article.getCreative(AspectRatio._16x9, ImageSize.XLARGE))
        assertNull(article.getCreative(AspectRatio._1x1, ImageSize.LARGE))
        assertNull(article.getCreative(AspectRatio._4x3, ImageSize.LARGE))
    }

    @Test
    fun markdownFallsBackToTheLandingUrl() {
        // With the landing URL set, markdown returns it; a default summary gives an empty string.
        assertEquals("https://landing", summary(null).markdown)
        assertEquals("", ArticleSummary().markdown)
    }
}

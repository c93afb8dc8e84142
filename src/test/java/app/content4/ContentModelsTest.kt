/*
 * Parses API models with plain Gson and checks how they map into thumbnails, link maps and aspect
 * ratios.
 */
package app.content4

import app.api.model.ImageItem
import app.api.model.Links
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ContentModelsTest {
    private val gson = Gson()

    @Test
    fun thumbnailTakesCompleteImagesThenCropsThenTheRatioUrl() {
        // The 16x9 ratio is offered by complete, crops and images at once, so the test shows which
        // source wins.
        val item = gson.fromJson(
            """{"alt":"a","caption":"c",
                "complete":[{"url":"full-16x9","width":1600,"ratio":"16x9"},{"url":"odd","ratio":"7x5"}],
                "crops":{"large":[{"url":"crop-1x1","width":700,"ratio":"1x1"},{"url":"crop-16x9","ratio":"16x9"}]},
                "images":{"3x4":"plain-3x4","16x9":"plain-16x9"}}""",
            ImageItem::class.java,
        )

        val thumbnail = AbcThumbnail.from(item)

        // 16x9 is taken from complete, even though crops and images also offer it.
        assertEquals(listOf("full-16x9"), thumbnail.images[AspectRatio.sixteenByNine]!!.map { it!!.url })
        // 1x1 exists only in crops, so it comes from there.
        assertEquals(listOf("crop-1x1"), thumbnail.images[AspectRatio.oneByOne]!!.map { it!!.url })
        // 3x4 exists only in the ratio-keyed images map and becomes a one-item list.
        assertEquals(listOf("plain-3x4"), thumbnail.images[AspectRatio.threeByFour]!!.map { it!!.url })
        // No source offers 4x3, so the key is absent rather than mapped to an empty list.
        assertNull(thumbnail.images[AspectRatio.fourByThree])
        assertEquals("a", thumbnail.alt)
    }

    @Test
    fun linksAreKeyedByTypeAndOnlyWhenPresent() {
        val links = gson.fromJson("""{"self":{"href":"https://api/self"}}""", Links::class.java)
        // terminus:content is expected to map to LinkType.content, while other:webview is expected
        // to stay out of the map.
        links.addTerminusLink("terminus:content", "https://api/content")
        links.addTerminusLink("other:webview", "https://api/ignored")

        assertEquals(
            mapOf(LinkType.self to "https://api/self", LinkType.content to "https://api/content"),
            LinkType.mapByLink(links),
        )
    }

    @Test
    fun ratiosAreFoundByTheirExactName() {
        assertEquals(AspectRatio.nineBySixteen, AspectRatio.findByRatio("9x16"))
        // Names match case-sensitively, so 16X9 finds nothing.
        assertNull(AspectRatio.findByRatio("16X9"))
        // A null input gives an empty map.
        assertEquals(emptyMap<AspectRatio, String>(), AspectRatio.mapByRatio(null))
    }
}

/*
 * Checks how one search hit becomes a teaser: an Audio hit with a duration and an updated date
 * later than its published date maps to AudioMedia carrying that duration, keeps its title as the
 * headline, and is marked updated. The search endpoint is a proxy that returns null from every
 * call, so no search runs and only toItem is exercised.
 */
package search

import app.teaser.MediaContent
import com.algolia.search.endpoint.EndpointSearch
import com.algolia.search.model.response.ResponseSearch
import core.CoreSearch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SearchSinglePageDataSourceTest {
    private val index = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EndpointSearch::class.java)) { _, _, _ -> null } as EndpointSearch
    private val source = SearchSinglePageDataSource.Factory(CoreSearch(index)).create("storm")

    @Test
    fun audioHitBecomesAnUpdatedAudioTeaser() {
        // updated falls one day after published, which is the case that should set the teaser's
        // updated flag.
        val json = """{"id":"1","docType":"Audio","contentSource":"coremedia","title":"Storm",
            "dates":{"published":"2024-01-01T00:00:00Z","updated":"2024-01-02T00:00:00Z"},"duration":90}"""
        val teaser = source.toItem(ResponseSearch.Hit(Json.parseToJsonElement(json) as JsonObject))
        assertEquals(MediaContent.AudioMedia(90), teaser.richMedia)
        assertEquals("Storm", teaser.headline)
        assertEquals(true, teaser.updated)
    }
}

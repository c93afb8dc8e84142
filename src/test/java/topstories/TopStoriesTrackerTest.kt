/*
 * TopStoriesTracker is driven with an AnalyticsTracker proxy that records the CollectionContext of
 * each trackCollectionView call. The tracker is fed one section as it fills and again after a
 * reset. The test checks when a collection view is sent and which ids, types and positions it
 * carries.
 */
package topstories

import android.content.Context
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import app.analytics.AnalyticsTracker
import app.analytics.CollectionContext
import app.analytics.ContentTracker
import app.location.search.SavedLocationStore
import app.teaser.Images
import app.teaser.Insight
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import au.net.rentatia.apollo.domain.usecase.FetchItemUseCase
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import ic.Authentication
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sections.ListSection

@RunWith(RobolectricTestRunner::class)
class TopStoriesTrackerTest {

    /**
     * Builds an implementation of interface T by reflection. Each call hands its method name and
     * arguments to onCall, with an empty array when there are none, and returns null.
     */
    private inline fun <reified T> proxy(crossinline onCall: (String, Array<Any?>) -> Unit = { _, _ -> }): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
            onCall(method.name, args ?: emptyArray()); null
        } as T

    /**
     * A CoreMedia section that uses its id as both source id and moduleId, with one Article teaser
     * per item id.
     */
    private fun section(id: String, vararg itemIds: String) = ListSection.Regular(
        source = object : CardListSectionSource {
            override val id = id
            override val sourceType = CardListSectionSource.SourceType.CoreMedia(id, Uri.parse("coremedia://collection/$id"), CardListSectionSource.CoremediaParameters())
        },
        items = itemIds.map { TeaserViewData(it, null, "Article", "coremedia", "Story $it", null, false, Images(null, null), MediaContent.NoMedia, Insight.None) },
        moduleId = id, moduleLabel = "Top Stories", recipeId = null, variantId = null, storyPackages = emptyList(),
    )

    @Test
    fun `a section's collection view is sent once until the feed is reloaded, and not while it is empty`() {
        val views = mutableListOf<CollectionContext>()
        // args[1], the second argument of trackCollectionView, is taken as the CollectionContext.
        val analytics = proxy<AnalyticsTracker> { name, args -> if (name == "trackCollectionView") views += args[1] as CollectionContext }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE)
        val tracker = TopStoriesTracker(analytics, CoreMediaRegionResolver(proxy<Authentication>(), FetchItemUseCase(SavedLocationStore(prefs))), ContentTracker())

        // Of these three calls, the empty section sends nothing. The first filled one sends a1 and
        // a2. The third sends nothing even though a3 was added, because national was already sent.
        tracker.trackSectionSafely(section("national"), 0)
        tracker.trackSectionSafely(section("national", "a1", "a2"), 0)
        tracker.trackSectionSafely(section("national", "a1", "a2", "a3"), 0)
        // After reset the national section counts as unsent again, so a3 is sent, with list
        // position 2.
        tracker.reset()
        tracker.trackSectionSafely(section("national", "a3"), 2)

        assertEquals(listOf(listOf("a1", "a2"), listOf("a3")), views.map { view -> view.itemList.map { it.contentId } })
        // The teasers' docType "Article" comes out lower-cased as "article".
        assertEquals(listOf("article"), views.flatMap { it.itemList }.map { it.contentType }.distinct())
        assertEquals(listOf(0, 2), views.map { it.listPosition })
    }
}

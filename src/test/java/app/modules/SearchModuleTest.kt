/*
 * Feeds a teaser click into the search navigation that SearchModule provides, and reads back the
 * request it posts to a NavigationRequestState. An Audio teaser becomes a PlayMedia request that
 * keeps the list position as its referrer. An Article teaser becomes a route to the article
 * screen.
 */
package app.modules

import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import teasers.TeaserNavigationData

@RunWith(RobolectricTestRunner::class)
class SearchModuleTest {
    private fun requestFor(data: TeaserNavigationData): NavigationRequest = runBlocking {
        val state = NavigationRequestState<NavigationRequest>()
        val navigation = SearchModule().provideSearchNavigation(state)
        // UNDISPATCHED runs recordTeaserClick up to its first suspension immediately, so the
        // request is already set when the next line reads it. The job is then cancelled in case it
        // is still suspended.
        val tap = launch(start = CoroutineStart.UNDISPATCHED) { navigation.recordTeaserClick(data) }
        state.requestState!!.request.also { tap.cancel() }
    }

    @Test
    fun resultTapPlaysAudioAndOpensOtherContentAsAnArticle() {
        val audio = requestFor(TeaserNavigationData("7", 2, "coremedia", "Audio"))
        assertEquals("7", (audio as NavigationRequest.PlayMedia).id)
        assertEquals(2, audio.linkReferrer?.itemPosition)
        val article = requestFor(TeaserNavigationData("8", 0, "coremedia", "Article"))
        assertTrue((article as NavigationRequest.NavigateToRoute).route.startsWith("article/8?"))
    }
}

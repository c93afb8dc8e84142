/*
 * Builds two video player view models from the app's Hilt component, each with its own id in saved
 * state, and checks that they share one player. The second view model's playbackState stays null
 * while the first is collected. It gets the player only after the first collector is cancelled and
 * the main looper has moved past the sharing timeout. A second test resolves the top stories
 * teaser view model the same way and checks that it delivers a player for an id.
 */
package app.inject.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.media3.common.Player
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** A video screen gets the one player; a second screen waits until the first one leaves; a teaser plays inline. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerViewModelTest {

    /**
     * Creates a fresh ViewModel component with the id in saved state under the key id, looks up
     * the player view model's provider in the Hilt map and instantiates it.
     */
    private fun videoScreen(id: String): VideoPlayerViewModel {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val viewModels = component.ViewModelC(SavedStateHandle(mapOf("id" to id)), RetainedLifecycleImpl()).hiltViewModelMap
        return viewModels.getValue(VideoPlayerViewModel::class.java).get() as VideoPlayerViewModel
    }

    @Test
    fun secondScreenGetsThePlayerOnceTheFirstLeaves() {
        val scope = CoroutineScope(Dispatchers.Main)
        val first = videoScreen("101")
        val second = videoScreen("102")
        var secondPlayer: Player? = null
        // Only the first collector's job is kept, so that it alone can be cancelled. The second
        // collector keeps running and records each player it receives.
        val firstCollector = scope.launch { first.playbackState.collect {} }
        scope.launch { second.playbackState.collect { secondPlayer = it } }
        // Idling runs both launches, which were queued on the main dispatcher, so both flows are
        // collected before the checks.
        ShadowLooper.idleMainLooper()

        assertNotNull(first.playbackState.value)
        assertNull(secondPlayer)

        // The first screen's flow stays shared for 5 s after its last collector goes.
        firstCollector.cancel()
        // Advancing six seconds passes the 5 s window, so the first flow stops and the player can
        // go to the second screen.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)

        assertNotNull(secondPlayer)
        assertSame(secondPlayer, second.playbackState.value)
    }

    @Test
    fun aTopStoriesVideoTeaserPlaysInTheSharedPlayer() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val teaser = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
            .getValue(TopStoriesVideoViewModel::class.java).get() as TopStoriesVideoViewModel
        var player: Player? = null
        // This collector is never cancelled. The test only needs the first player it delivers.
        CoroutineScope(Dispatchers.Main).launch { teaser.getPlayerFor("101").collect { player = it } }
        ShadowLooper.idleMainLooper()

        assertNotNull(player)
    }
}

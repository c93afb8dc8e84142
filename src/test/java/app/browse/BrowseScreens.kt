/*
 * Opens HomeScreenActivity on a deep link and polls the texts on screen for the Browse tests.
 * Onboarding is marked complete and the audio service handed over before the activity is built;
 * then the main looper is advanced in up to 100 passes until the caller's check holds. Browse's
 * view-model is taken from the shown fragment before the activity is torn down.
 */
package app.browse

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.base.ApolloComponent
import app.resources.ViewIds
import app.settings.handOverAudioService
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Opens home on [link] and gives the texts on screen once [done] holds for them (or after five seconds), and Browse's view-model when Browse shows. */
internal fun openHome(link: String, done: (List<String>) -> Boolean): Pair<List<String>, BrowseViewModel?> {
    val app = RuntimeEnvironment.getApplication() as ApolloApplication
    (app.generatedComponent() as ApolloComponent).onboardingPrefs.setComplete(true)
    handOverAudioService()
    val home = Robolectric.buildActivity(HomeScreenActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

    var shown = emptyList<String>()
    // Each pass advances the main looper by 100 ms and sleeps 50 ms of real time, so 100 passes
    // take about five seconds; if done never holds, the texts from the last pass are returned.
    for (attempt in 1..100) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        shown = screenTexts(home.get().window.decorView)
        if (done(shown)) break
        Thread.sleep(50)
    }
    // The nav host's first child fragment is taken as the screen shown; the !! fails if the nav
    // host is missing.
    val shownFragment = home.get().supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment)!!.childFragmentManager.fragments.first()
    // Null unless the shown fragment is BrowseComposeFragment.
    val viewModel = (shownFragment as? BrowseComposeFragment)?.let { ViewModelProvider(it)[BrowseViewModel::class.java] }
    // The view-model is read before this teardown, while the fragment is still attached.
    home.pause().stop().destroy()
    return shown to viewModel
}

package app.weather

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.base.ApolloComponent
import app.location.search.UserLocation
import app.navigation3.AppNavGraph
import app.resources.ViewIds
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.apollo.media.AudioPlayerService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Job 29: home's weather route shows the forecast of the weather location, fetched from the weather API. */
@RunWith(RobolectricTestRunner::class)
class ForecastScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theWeatherRouteShowsTheForecastOfTheWeatherLocation() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        component.onboardingPrefs.setComplete(true)
        // The application loads remote config's defaults in the background; home reads them as it starts.
        awaitMain { component.firebaseRemoteConfig.getString("android_main_menu_config").isNotEmpty() }
        component.savedLocationStore.setEditWeatherLocation(UserLocation(id = "SYD-2000", name = "Sydney", state = "NSW", postcode = "2000"))
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            Robolectric.setupService(AudioPlayerService::class.java).onBind(Intent(app, AudioPlayerService::class.java)))
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()

        val host = home.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment
        AppNavGraph.navigateToWeather(host.navController)

        awaitMain { "26°" in texts(home.window.decorView) }
        val shown = texts(home.window.decorView)
        assertTrue(shown.toString(), listOf("Sydney, NSW 2000", "Showers", "26°").all { it in shown })
    }
}

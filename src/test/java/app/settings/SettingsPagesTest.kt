package app.settings

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.base.ApolloComponent
import app.content4.ContentUri
import app.saved3.ArticlesState
import app.saved3.SavedScreen
import app.saved3.SavedViewModel
import app.settings2.SettingsRoute
import app.settings2.SettingsViewModel
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.settings.topstoriesedition.TopStoriesEdition
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** The settings hub shows what is stored; its saved page lists the saved articles from the content API. */
@RunWith(RobolectricTestRunner::class)
class SettingsPagesTest {
    private val servers = StubServers.start()
    private val component =
        (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    @After
    fun stop() = servers.stop()

    /** Shows the page and waits until [shown] is on screen; returns the texts on screen. */
    private fun show(shown: String, page: @Composable () -> Unit): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { page() }
        awaitMain { shown in screenTexts(activity.window.decorView) }
        return screenTexts(activity.window.decorView)
    }

    @Test
    fun theHubShowsTheChosenEdition() {
        component.appPreferences.setSelectedTopStoriesEdition(TopStoriesEdition("vic", "Victoria", "Top stories for Victoria", "vic"))
        val hub = component.viewModel(SettingsViewModel::class.java)

        val texts = show("Victoria") { SettingsRoute(hub, {}, { _, _ -> }, {}, {}, rememberNavController(), {}) }
        assertTrue(texts.toString(), "Victoria" in texts && "Log in" in texts)
    }

    @Test
    fun theSavedPageListsTheSavedArticles() {
        component.appPreferences.addSavedArticle(ContentUri.ofArticle("102"), null)
        val saved = component.viewModel(SavedViewModel::class.java)
        // loaded before the page shows: after an earlier test, a later change may not reach a page here
        saved.refresh()
        awaitMain { saved.uiState.value is ArticlesState.Success }

        val texts = show("Parliament passes the housing bill") { SavedScreen(saved, rememberNavController(), {}) }
        assertTrue(texts.toString(), "Parliament passes the housing bill" in texts)
    }
}

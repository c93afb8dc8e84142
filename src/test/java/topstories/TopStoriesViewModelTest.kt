package topstories

import app.base.ApolloComponent
import app.settings.awaitMain
import app.settings.viewModel
import au.net.rentatia.apollo.base.ApolloApplication
import java.io.File
import java.nio.file.Files
import app.preferences.setFutureNewsOptOutSurvey
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sections.ListSection
import stubserver.StubServers

/** Pulling the feed down loads it again, with the stories as the content API serves them by then; after opting out
 *  of Future News the feed asks once for the opt-out survey, whose answer opens the form. */
@RunWith(RobolectricTestRunner::class)
class TopStoriesViewModelTest {
    private var servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun pullingToRefreshShowsTheStoriesAsTheyAreServedNow() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // The feed's sections come from remote config's layout, whose defaults the application loads in the background.
        awaitMain { component.firebaseRemoteConfig.getString("android_main_menu_config").isNotEmpty() }
        val viewModel = component.viewModel(TopStoriesViewModel::class.java)
        val headlines = { viewModel.stories.value.filterIsInstance<ListSection.ItemsSection>().flatMap { it.items.map { item -> item.headline } } }
        val screen = MainScope().apply { launch { viewModel.stories.collect {} } }
        awaitMain { "Parliament passes the housing bill" in headlines() }

        // The story's headline changes on the content API.
        val store = Files.createTempDirectory("store").toFile().also { File("stubs/store").copyRecursively(it) }
        File(store, "content/stories.json").apply { writeText(readText().replace("passes the housing bill", "passes the amended housing bill")) }
        val port = servers.port
        servers.stop()
        servers = StubServers.start(port, store)

        viewModel.loadFreshStories()
        awaitMain { "Parliament passes the amended housing bill" in headlines() }
        screen.cancel()

        assertTrue(headlines().toString(), "Parliament passes the amended housing bill" in headlines())
    }

    @Test
    fun theOptOutSurveyIsAskedOnceAndAYesOpensTheForm() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        runBlocking { component.userPreferences.setFutureNewsOptOutSurvey(true).join() } // what opting out in settings stores
        val viewModel = component.viewModel(TopStoriesViewModel::class.java)
        val asked = { runBlocking { viewModel.surveyDismissedFlow.first() } }
        assertTrue(asked())

        viewModel.onSurveyResponse(true)

        assertEquals("https://forms.office.com/r/YOUR_FORM_ID", runBlocking { viewModel.surveyUriFlow.first() }.toString())
        awaitMain { !asked() }
        assertFalse(asked())
    }
}

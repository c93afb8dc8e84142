package au.net.rentatia.apollo.futurenews

import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.base.ApolloComponent
import app.article.common.ShareSheetAction
import app.fendevan.TopicParameters
import app.navigation3.NordaDexTeaser
import app.navigation3.NordaDexTeaserViewData
import app.settings.all
import app.settings.awaitMain
import app.settings.handOverAudioService
import app.settings.play
import app.source.ContentSource
import au.net.rentatia.apollo.media.AudioPlayerService
import app.settings.screenTexts
import app.teaser.options.TeaserParams
import app.teaser.options.teaserOptionsRoute
import app.topics.TopicsViewModel
import kotlinx.serialization.json.Json
import app.navigation.NavigationRequest
import app.navigation4.tap
import app.preferences.setFutureNewsOnboardingCompleted
import au.net.rentatia.apollo.base.ApolloApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import stubserver.StubServers

/** The Compose shell: it starts on the Home tab and opens each of its routes through a navigation request. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val component get() = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent

    private fun start(): MainActivity {
        runBlocking { component.userPreferences.setFutureNewsOnboardingCompleted(true).join() }
        // Signed out: the application has started the sign-in SDK, which refreshes the state.
        runBlocking { withTimeout(5_000) { component.authentication.loggedInFlow.first { !it } } }
        audioService = handOverAudioService()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return controller.get()
    }

    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var audioService: AudioPlayerService

    // Compose's main-thread dispatcher outlives a test: a frame it still waits for (a spinner's) would stall the next test's screens.
    @After
    fun finish() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** A link delivered to the running shell, as the system does for a link the app handles. */
    private fun deliver(link: String) {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun open(route: String) {
        @Suppress("OPT_IN_USAGE")
        GlobalScope.launch(Dispatchers.Main) { component.navigationRequestState.navigate(NavigationRequest.NavigateToRoute(route)) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    // The activity's windows: its own and those it opened, such as a sheet's.
    private fun MainActivity.windows() = ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod<Any>(
        Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews")
        .filter { v -> v === window.decorView || generateSequence(v.context) { (it as? ContextWrapper)?.baseContext }.any { it === this } }

    // Each window laid out first: Robolectric does not run the layout pass of a window the activity opened, such as a sheet's.
    private fun MainActivity.texts(): List<String> = windows().flatMap { screenTexts(it) }

    @Test
    fun startsOnTheHomeTabsNewsPage() {
        val activity = start()
        val page = activity.window.decorView.all().filterIsInstance<WebView>().single()
        assertEquals("https://newsapp.example/newsapp", shadowOf(page).lastLoadedUrl)
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Home", "For You", "Just In", "Topics")))
        assertFalse(activity.texts().toString(), "No internet connection" in activity.texts())
        // The page's native bridge: a link the page copies lands on the clipboard.
        val bridge = shadowOf(page).getJavascriptInterface("Android") as app.core.WebBridge
        bridge.copyToClipboard("https://newsapp.example/newsapp/story/1")
        assertEquals("https://newsapp.example/newsapp/story/1", activity.getSystemService(android.content.ClipboardManager::class.java)
            .primaryClip?.getItemAt(0)?.text)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun MainActivity.nodes(): List<SemanticsNode> = window.decorView.all().filterIsInstance<ViewRootForTest>()
        .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The top bar's search field opens search, and its avatar opens settings. */
    @Test
    fun theTopBarsSearchFieldOpensSearchAndItsAvatarOpensSettings() {
        val activity = start()
        tap({ activity.window.decorView }, "Search news")
        awaitMain { activity.nodes().any { SemanticsActions.SetText in it.config } }
        assertTrue(activity.texts().toString(), activity.nodes().any { SemanticsActions.SetText in it.config })

        activity.onBackPressedDispatcher.onBackPressed()
        awaitMain { "Search news" in activity.texts() }
        // Signed out, the avatar is an account icon without words: the bar's button right of the search field.
        val field = activity.nodes().first { "Search news" in it.texts() }.boundsInRoot
        activity.nodes().single { SemanticsActions.OnClick in it.config && it.texts().isEmpty() &&
            it.boundsInRoot.left >= field.right && it.boundsInRoot.top < field.bottom }.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { activity.texts().containsAll(listOf("Display", "Notifications")) }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Display", "Notifications")))
    }

    @Test
    fun aTopicRouteShowsTheTopicsPage() {
        val activity = start()
        open("webview/topic/economy")
        assertEquals("https://newsapp.example/newsapp/topic/economy?future=true", activity.pageUrl())
    }

    @Test
    fun anAuthorLinkShowsTheAuthorsPage() {
        val activity = start()
        deliver("https://www.broadcaster.example/news/jane-citizen/42")
        assertEquals("https://app.example/newsapp/jane-citizen/42?future=true", activity.pageUrl())
    }

    @Test
    fun aFeedbackLinkShowsTheContactPage() {
        val activity = start()
        deliver("https://newsapp.example/news/contact/feedback/?id=7")
        assertEquals("https://news.example/newsapp/contact?future=true", activity.pageUrl())
    }

    private fun MainActivity.pageUrl() = shadowOf(window.decorView.all().filterIsInstance<WebView>().single()).lastLoadedUrl

    @Test
    fun theForYouTabShowsTheForYouPageAndHomeItsPageAgain() {
        val activity = start()
        tap({ activity.window.decorView }, "For You")
        awaitMain { activity.pageUrl() == "https://newsapp.example/newsapp/for-you?future=true" }
        assertEquals("https://newsapp.example/newsapp/for-you?future=true", activity.pageUrl())
        // Back on Home, its new web view requests Home's page again: the one it left had nothing in its history to restore.
        tap({ activity.window.decorView }, "Home")
        awaitMain { activity.pageUrl() == "https://newsapp.example/newsapp" }
        assertEquals("https://newsapp.example/newsapp", activity.pageUrl())
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun anArticleLinkShowsTheServedArticlesPage() {
        val servers = StubServers.start()
        try {
            val activity = start()
            deliver("https://www.news.example/news/2026-12-16/housing/102")
            val pages = { activity.window.decorView.all().filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadedUrl } }
            awaitMain { pages().any { "/102" in it } }
            // A link without a #fragment loads the page without one.
            assertTrue("${pages()}", pages().any { it.endsWith("/2026-12-16/parliament-passes-the-housing-bill/102?future=true") })
            // The article's top bar offers to save it.
            val saveOffered = { activity.window.decorView.all().filterIsInstance<ViewRootForTest>()
                .flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .any { "Save story" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
            awaitMain(saveOffered)
            assertTrue(saveOffered())
        } finally {
            servers.stop()
        }
    }

    @Test
    fun aStorysOptionsSheetOffersItsActions() {
        val activity = start()
        val teaser = NordaDexTeaser("a1", "https://news.example/a1", emptyList(), "coremedia", "article", null)
        open("article_bottom_sheet/" + Uri.encode(Json.encodeToString(NordaDexTeaserViewData.serializer(),
            NordaDexTeaserViewData(teaser, listOf(ShareSheetAction.SHARE, ShareSheetAction.SAVE)))))
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Story options", "Share", "Save for later")))
    }

    @Test
    fun theJustInTabShowsTheServedTeasers() {
        val servers = StubServers.start()
        try {
            val activity = start()
            // The collection id comes from remote config (the bundled default names the served Just In collection).
            awaitMain { component.firebaseRemoteConfig.getString("just_in_collection_id").isNotEmpty() }
            open("justIn")
            awaitMain { "Storms expected across the coast tonight" in activity.texts() }
            assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Storms expected across the coast tonight",
                "Parliament passes the housing bill")))
        } finally {
            servers.stop()
        }
    }

    /** The audio player: what the bound audio service plays shows in the shell's mini player. */
    @Test
    fun theAudioPlayerShowsWhatTheServicePlays() {
        val servers = StubServers.start()
        try {
            val activity = start()
            play(audioService, "301", ContentSource.CORE_MEDIA)
            awaitMain { "Listen: the week in politics" in activity.texts() }
            assertTrue(activity.texts().toString(), "Listen: the week in politics" in activity.texts())
        } finally {
            servers.stop()
        }
    }

    @Test
    fun aTeasersOptionsRouteOpensItsSheet() {
        val activity = start()
        open(teaserOptionsRoute(TeaserParams("a1", "article", "coremedia", "https://news.example/a1")))
        // The sheet composes its choices after its title: on a loaded machine they come after the first second.
        val sheet = listOf("Choose what to do with this story", "Share", "Save", "Cancel")
        awaitMain { activity.texts().containsAll(sheet) }
        assertTrue(activity.texts().toString(), activity.texts().containsAll(sheet))
    }

    // The Topics screen's loading spinner animates without end, which Robolectric's frame clock never finishes
    // idling, so this takes the screen's view-model from the shell's own factory and does not draw it.
    @Test
    fun aTappedTopicOpensItsTeasers() {
        val servers = StubServers.start()
        try {
            val activity = start()
            val topics = ViewModelProvider(activity)[TopicsViewModel::class.java]

            topics.navigateToFendeVan(TopicParameters("103104972", "Politics", 0, 1))

            val request = component.navigationRequestState.requestState?.request as NavigationRequest.NavigateToRoute
            assertEquals(TopicParameters("103104972", "Politics", 0, 1),
                Json.decodeFromString<TopicParameters>(Uri.decode(request.route.removePrefix("topic_teasers/"))))
            // The shell opens the topic's teaser feed, served from the topic's collection.
            awaitMain { "Parliament passes the housing bill" in activity.texts() }
            assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Politics", "Parliament passes the housing bill")))
        } finally {
            servers.stop()
        }
    }
}

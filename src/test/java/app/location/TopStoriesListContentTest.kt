package app.location

import android.app.Application
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.teaser.Images
import app.teaser.Insight
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner
import au.net.rentatia.apollo.homescreen.topstories.model.TopStoriesEditions
import au.net.rentatia.dls2.articlelist.CardListSectionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import sections.ListSection
import coil.Coil
import topstories.TopStoriesConfig

/** Job 9: the top stories list shows a section's stories and the local news prompt, and hands their taps on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopStoriesListContentTest {

    private val source = object : CardListSectionSource {
        override val id = "top"
        override val sourceType = CardListSectionSource.SourceType.CoreMedia(id, Uri.parse("coremedia://collection/top"), CardListSectionSource.CoremediaParameters())
    }

    // The story thumbnails create Coil's shared image loader; later tests make their own.
    @After
    fun resetImageLoader() = Coil.reset()

    @Test
    fun storiesAndLocalPromptAreShownAndTheirTapsReachTheScreen() {
        val calls = mutableListOf<String>()
        val stories = listOf("1", "2").map { TeaserViewData(it, null, "Article", "coremedia", "Story $it", null, false, Images(null, null), MediaContent.NoMedia, Insight.None) }
        val regular = ListSection.Regular(source, stories, "top", "Top Stories", null, null, emptyList())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TopStoriesListContent(
                listOf(regular, ListSection.LocalNewsPlaceholder(source, null)),
                TopStoriesConfig(alwaysOnBanner = AlwaysOnBanner(), topStoriesEditions = TopStoriesEditions(sections = emptyList())),
                { section, item, index -> calls += "open ${item.id} of ${section.moduleId} at $index" },
                { calls += "options $it" }, { calls += "link $it" }, { calls += "setLocation" },
                { section, index -> calls += "seen ${section.moduleId} at $index" }, { calls += "interact" },
                { calls += "placeholderSeen" }, { calls += "cta $it" }, { _, _ -> calls += "ctaSeen" },
                { _, _, _ -> calls += "carousel" }, { calls += "futureNews" }, { calls += "bannerSeen" },
            )
        }
        ShadowLooper.idleMainLooper()
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val nodes = (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts(index: Int) = nodes[index].config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        fun tap(text: String) = nodes.first { text in texts(nodes.indexOf(it)) }.config[SemanticsActions.OnClick].action!!.invoke()
        val shown = nodes.indices.flatMap(::texts)

        assertTrue(shown.toString(), "Story 1" in shown && "Set your location to see local news" in shown)
        tap("Story 2")
        tap("SET LOCATION")
        // The seen callbacks run as effects, whose frames depend on the tests run before; only the taps are checked.
        assertEquals(listOf("open 2 of top at 0", "setLocation"), calls.filterNot { it.contains("seen", ignoreCase = true) })
    }
}

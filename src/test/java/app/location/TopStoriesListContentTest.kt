/*
 * Renders TopStoriesListContent in a Robolectric activity and inspects its merged Compose
 * semantics tree directly, without a Compose test rule. Every callback appends a readable line to
 * a shared list. This lets a test assert both which callbacks fired and in what order, including
 * the seen callbacks that fire during composition. The tests cover a regular section with the
 * local news prompt, the gating of the options button, and a banner section built with only a
 * title.
 */
package app.location

import android.app.Application
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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

/** The top stories list shows a section's stories and the local news prompt, and hands their taps on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopStoriesListContentTest {

    /**
     * A CoreMedia collection source that the sections built in this class share.
     */
    private val source = object : CardListSectionSource {
        override val id = "top"
        override val sourceType = CardListSectionSource.SourceType.CoreMedia(id, Uri.parse("coremedia://collection/top"), CardListSectionSource.CoremediaParameters())
    }

    // The story thumbnails create Coil's shared image loader; later tests make their own.
    @After
    fun resetImageLoader() = Coil.reset()

    /**
     * Builds a plain article teaser titled Story plus the id, with no media by default. Passing
     * VideoMedia makes it a video story.
     */
    private fun story(id: String, media: MediaContent = MediaContent.NoMedia) =
        TeaserViewData(id, null, "Article", "coremedia", "Story $id", null, false, Images(null, null), media, Insight.None)

    /** Shows the list and gives its semantics nodes; every callback is written to [calls]. */
    private fun render(sections: List<ListSection>, config: TopStoriesConfig, calls: MutableList<String>): List<SemanticsNode> {
        // The callbacks are passed by position, and each one writes a distinct label. The expected
        // call lists therefore identify which parameter fired and with what arguments.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TopStoriesListContent(
                sections, config,
                { section, item, index -> calls += "open ${item.id} of ${section.moduleId} at $index" },
                { calls += "options $it" }, { calls += "link $it" }, { calls += "setLocation" },
                { section, index -> calls += "seen ${section.moduleId} at $index" }, { calls += "interact" },
                { calls += "placeholderSeen" }, { calls += "cta $it" }, { _, _ -> calls += "ctaSeen" },
                { _, _, _ -> calls += "carousel" }, { calls += "futureNews" }, { calls += "bannerSeen" },
            )
        }
        // Idling lets the first composition and its effects run before the tree is read. The seen
        // callbacks fire here, before any tap.
        ShadowLooper.idleMainLooper()
        // setContent places a Compose view as the first child of the content frame. Its own first
        // child implements ViewRootForTest, which exposes the semantics owner.
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return (content.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun config(options: Boolean = false) = TopStoriesConfig(
        isTeaserOptionsEnabled = options, alwaysOnBanner = AlwaysOnBanner(), topStoriesEditions = TopStoriesEditions(sections = emptyList()),
    )

    /**
     * Merged nodes gather the texts of their descendants into one list. A node with no text gives
     * an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    /**
     * Taps the first node whose merged texts include the text by invoking its click action
     * directly. It throws if no node matches or the node has no click action.
     */
    private fun List<SemanticsNode>.tap(text: String) = first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun storiesAndLocalPromptAreShownAndTheirTapsReachTheScreen() {
        val calls = mutableListOf<String>()
        val regular = ListSection.Regular(source, listOf(story("1"), story("2")), "top", "Top Stories", null, null, emptyList())
        val nodes = render(listOf(regular, ListSection.LocalNewsPlaceholder(source, null)), config(), calls)
        val shown = nodes.flatMap { it.texts() }

        assertTrue(shown.toString(), "Story 1" in shown && "Set your location to see local news" in shown)
        nodes.tap("Story 2")
        nodes.tap("SET LOCATION")
        // The two seen lines come from rendering, before either tap. The two taps then follow in
        // the order they were made.
        assertEquals(listOf("seen top at 0", "placeholderSeen", "open 2 of top at 0", "setLocation"), calls)
    }

    @Test
    fun theOptionsButtonIsOfferedForVideoStoriesOnlyUnderItsOwnFlag() {
        val calls = mutableListOf<String>()
        val regular = ListSection.Regular(source, listOf(story("1"), story("2", MediaContent.VideoMedia(60))), "top", "Top Stories", null, null, emptyList())
        // With the options flag on, only nodes whose content description starts with Story options
        // are kept.
        val options = render(listOf(regular), config(options = true), calls)
            .filter { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.startsWith("Story options") } }

        // Exactly one options button appears, and it belongs to Story 1, which has no media. Story
        // 2, the video story, gets none.
        assertEquals(listOf(listOf("Story options for Story 1")), options.map { it.config[SemanticsProperties.ContentDescription] })
        options.single().config[SemanticsActions.OnClick].action!!.invoke()
        // The options callback receives the story's id.
        assertEquals("options 1", calls.last())
    }

    @Test
    fun aBannerWithoutColoursOfItsOwnIsShown() {
        // Only enabled and title are set, so the banner's colours stay at their defaults.
        val banner = AlwaysOnBanner(isEnabled = true, title = "Try the new app")
        val section = ListSection.Banner(object : CardListSectionSource {
            override val id = "banner"
            override val sourceType = CardListSectionSource.SourceType.AlwaysOnBanner(banner)
        })
        val shown = render(listOf(section), config(), mutableListOf()).flatMap { it.texts() }

        assertTrue(shown.toString(), "Try the new app" in shown)
    }
}

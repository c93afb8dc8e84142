/*
 * Feeds the slider's ViewPager2 one player fragment per story. Each page's URL is built from the
 * SDK config, the story, the experience type, TalkBack state and mute state. The setters must run
 * before pages are created: statuses before setStories so seen stories get marked, and config
 * before pages so its mute default applies. The MuteController holds the sound state that carries
 * from page to page under APPLY_CHANGE_FOR_ALL_STORIES.
 */
package com.calbedex.android_sdk.ui.slider

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calbedex.android_sdk.model.BehaviourType
import com.calbedex.android_sdk.model.ExperienceType
import com.calbedex.android_sdk.model.MuteState
import com.calbedex.android_sdk.model.Story
import com.calbedex.android_sdk.model.StoryStatus
import com.calbedex.android_sdk.model.Widget
import model.LinkBehaviour
import sdk.SdkConfig
import java.lang.ref.WeakReference

/** The slider's pages: one player page for each story, in the order given. */
internal class SliderAdapter(
    activity: SliderActivity,
    private val callbacks: WeakReference<SliderCallbacks>
) : FragmentStateAdapter(activity) {
    private var stories: List<Story> = emptyList()
    /**
     * Null until set; setStories then treats no story as seen.
     */
    private var storyStatuses: Array<StoryStatus>? = null
    private var experienceType: ExperienceType? = null
    /**
     * Used when setUrlSource is never called.
     */
    private var urlSource = LinkBehaviour.EXTERNAL_BROWSER
    /**
     * While null, pages start unmuted and close the slider at the end.
     */
    private var config: SliderConfig? = null
    private var widget: Widget? = null
    private var widgetStartPosition = 0
    private var overallPosition = 0
    private var startPosition = 0
    private var sourceName: String? = null
    private val muteController = MuteController()

    override fun getItemCount() = stories.size

    /**
     * The page loads stories/{account}/{handle} of the back-end. It starts muted as the slider's
     * default says, or, when a change applies to all stories, as the last page left it.
     */
    override fun createFragment(position: Int): Fragment {
        val story = stories[position].storyEntity
        val sdk = SdkConfig.instance
        // For example, under APPLY_CHANGE_FOR_ALL_STORIES with the last page muted, the new page
        // gets muted=true. Under the single-story behaviour, every page gets the configured
        // default.
        val muted = if (config?.behaviour == BehaviourType.APPLY_CHANGE_FOR_ALL_STORIES) {
            muteController.isMuted()
        } else {
            config?.defaultMuteState == MuteState.MUTED
        }
        var url = "${sdk.getBaseUrl()}stories/${sdk.getAccountId()}/${story.handle}?platform=android" +
            "&widget=${story.widgetId}&muted=$muted"
        if (experienceType == ExperienceType.SHORTS) url += "&experience=shorts"
        // TalkBack is read when the page is created; if the callbacks have been collected, the
        // flag stays off.
        if (callbacks.get()?.isTalkBackEnabled() == true) url += "&accessibility_mode=true"
        return SliderFragment.newInstance(position, url, urlSource, config?.closeAtEnd ?: true)
    }

    fun getStories() = stories

    fun getMuteController() = muteController

    fun setExperienceType(experienceType: ExperienceType?) {
        this.experienceType = experienceType
    }

    fun setStoryStatuses(storyStatuses: Array<StoryStatus>?) {
        this.storyStatuses = storyStatuses
    }

    fun setUrlSource(urlSource: LinkBehaviour) {
        this.urlSource = urlSource
    }

    fun setConfig(config: SliderConfig) {
        this.config = config
        // Resets the shared mute state to the new config's default.
        muteController.setState(config.defaultMuteState)
    }

    fun setWidget(widget: Widget) {
        this.widget = widget
    }

    fun setWidgetStartPosition(position: Int) {
        widgetStartPosition = position
    }

    fun setOverallPosition(position: Int) {
        overallPosition = position
    }

    /** The statuses set before mark the stories the viewer has seen. */
    fun setStories(stories: List<Story>) {
        // For example, statuses {1 seen, 2 unseen} mark only story 1. The flag is set on the given
        // Story objects themselves and is never cleared here.
        val seen = storyStatuses.orEmpty().filter { it.seen }.map { it.storyId }.toSet()
        stories.forEach { if (it.storyEntity.id in seen) it.isSeen = true }
        this.stories = stories
    }

    fun setStartPosition(position: Int) {
        startPosition = position
    }

    fun setSourceName(sourceName: String?) {
        this.sourceName = sourceName
    }
}

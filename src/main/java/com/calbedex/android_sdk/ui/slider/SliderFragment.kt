package com.calbedex.android_sdk.ui.slider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.calbedex.android_sdk.R
import com.calbedex.android_sdk.model.MuteState
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import model.LinkBehaviour
import org.json.JSONObject
import player.StoryJavaScriptInterface
import sdk.SdkConfig
import web.CustomWebViewClient

/**
 * One story of the slider, played by the back-end's player page in a web view. The page reports to
 * the slider through its JavaScript interface; the slider drives it through the player's helpers.
 */
internal class SliderFragment : Fragment(), ScrollablePage {
    private var webView: StorifymeWebView? = null
    private val position get() = requireArguments().getInt(ARG_POSITION)
    private val slider get() = requireActivity() as SliderActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StorifymeWebView(requireContext()).also { webView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = view as StorifymeWebView
        val arguments = requireArguments()
        webView.setBackgroundColor(SdkConfig.instance.getBackgroundColor())
        webView.addJavascriptInterface(slider.getStorifymeInterface(), StoryJavaScriptInterface.NAME)
        webView.webViewClient = CustomWebViewClient(
            context = requireContext(),
            defaultLinkBehaviour = LinkBehaviour.valueOf(arguments.getString(ARG_LINK_BEHAVIOUR)!!),
            onPageFinished = {}
        )
        webView.loadUrl(arguments.getString(ARG_URL)!!)
        slider.addScrollablePage(this)
    }

    override fun onDestroyView() {
        slider.removeScrollablePage(this)
        webView?.release()
        webView = null
        super.onDestroyView()
    }

    private fun helper(call: String) {
        webView?.evaluateJavascript("window.storifyme.helpers.$call", null)
    }

    fun onPageLeft(position: Int) {
        if (position == this.position) helper("pauseStory()")
    }

    /** Answers the page's request for a value it saved before (null when there is none). */
    fun onDataReceived(key: String, data: String?, id: Long) {
        helper("onDataReceived(${JSONObject.quote(key)}, ${data?.let { JSONObject.quote(it) }}, $id)")
    }

    override fun togglePlayback(position: Int) {
        if (position == this.position) helper("togglePlayback()")
    }

    override fun setMuteState(muteState: MuteState, position: Int) {
        if (position == this.position) helper("setMuted(${muteState == MuteState.MUTED})")
    }

    override fun setTalkBackEnabled(enabled: Boolean) = helper("setAccessibilityMode($enabled)")

    override fun setTouching(touching: Boolean) {
        if (isResumed) helper(if (touching) "pauseStory()" else "resumeStory()")
    }

    /** The story shown plays once the slider comes to rest on it, and pauses while it is dragged. */
    override fun onPageScrollStateChanged(state: Int, position: Int) {
        if (position != this.position) return
        when (state) {
            ViewPager2.SCROLL_STATE_IDLE -> helper("resumeStory()")
            ViewPager2.SCROLL_STATE_DRAGGING -> helper("pauseStory()")
        }
    }

    /** Only the page shown moves the slider on; after the last story it closes. */
    override fun scrollToNext(animated: Boolean) {
        if (!isResumed) return
        val pager = requireActivity().findViewById<ViewPager2>(R.id.viewPager)
        if (slider.isLastStory(pager.currentItem)) {
            slider.closeSlider()
        } else {
            pager.setCurrentItem(pager.currentItem + 1, animated)
        }
    }

    override fun onContentLoaded(position: Int) {
        if (position == this.position) helper("resumeStory()")
    }

    /** When the story shown ends: the next story, or at the last one, closing if so configured. */
    override fun onStoryEvent(data: JSONObject, position: Int, storyCount: Int) {
        if (position != this.position || data.optString("type") != "ended") return
        if (position < storyCount - 1) {
            scrollToNext(true)
        } else if (requireArguments().getBoolean(ARG_CLOSE_AT_END)) {
            slider.closeSlider()
        }
    }

    override fun showNext(position: Int) {
        if (position == this.position) helper("next()")
    }

    override fun showPrevious(position: Int) {
        if (position == this.position) helper("previous()")
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_URL = "url"
        private const val ARG_LINK_BEHAVIOUR = "link_behaviour"
        private const val ARG_CLOSE_AT_END = "close_at_end"

        fun newInstance(position: Int, url: String, linkBehaviour: LinkBehaviour, closeAtEnd: Boolean) =
            SliderFragment().apply {
                arguments = bundleOf(
                    ARG_POSITION to position,
                    ARG_URL to url,
                    ARG_LINK_BEHAVIOUR to linkBehaviour.name,
                    ARG_CLOSE_AT_END to closeAtEnd
                )
            }
    }
}

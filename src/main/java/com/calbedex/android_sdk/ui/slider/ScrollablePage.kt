package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.model.MuteState
import org.json.JSONObject

/**
 * A page of the slider. The slider tells every page; a position argument names the page meant (the
 * one shown), and the other pages let it pass.
 */
internal interface ScrollablePage {
    fun togglePlayback(position: Int)
    fun setMuteState(muteState: MuteState, position: Int)
    fun setTalkBackEnabled(enabled: Boolean)
    fun setTouching(touching: Boolean)
    fun onPageScrollStateChanged(state: Int, position: Int)
    fun scrollToNext(animated: Boolean)
    fun onContentLoaded(position: Int)
    fun onStoryEvent(data: JSONObject, position: Int, storyCount: Int)
    fun showNext(position: Int)
    fun showPrevious(position: Int)
}

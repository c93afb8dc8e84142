package com.calbedex.android_sdk.ui.slider

import android.view.MotionEvent

/** What the slider's pages ask of the slider screen. */
internal interface SliderCallbacks {
    fun disableSwiping()
    fun enableSwiping()
    fun onSliderTouch(touchEvent: MotionEvent)
    fun isLastStory(relatedPosition: Int): Boolean
    fun closeSlider()
    fun showNextStory()
    fun showPreviousStory()
    fun isTalkBackEnabled(): Boolean
    fun closeStory(widgetId: Long, storyId: Long)
}

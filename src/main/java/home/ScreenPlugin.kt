package home

import android.view.View
import app.onboarding3.ChoiceListener

/**
 * What a screen hosting the main content offers to the fragments inside it: the mini audio player,
 * the anchor for transient messages, and the local-news access prompt.
 */
interface ScreenPlugin {
    fun getMiniAudioPlayer(): View?

    fun getPlaceSnacker(): View?

    fun showAccessRequest(onAccessRequested: ChoiceListener)
}

package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.model.MuteState

/** The sound state of the story shown, as its page last reported it. */
internal class MuteController(private var state: MuteState = MuteState.UNMUTED) {
    fun getState() = state

    fun setState(state: MuteState) {
        this.state = state
    }

    fun isMuted() = state == MuteState.MUTED
}

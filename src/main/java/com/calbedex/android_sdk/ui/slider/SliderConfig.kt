package com.calbedex.android_sdk.ui.slider

import com.calbedex.android_sdk.model.BehaviourType
import com.calbedex.android_sdk.model.MuteState

/** closeAtEnd: the slider closes when its last story ends. */
internal data class SliderConfig(
    val behaviour: BehaviourType,
    val defaultMuteState: MuteState,
    val closeAtEnd: Boolean,
    val widgetId: Long
)

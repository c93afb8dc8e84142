package com.calbedex.android_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the viewer has seen a story, as the widget knows it when it opens the slider. */
@Parcelize
data class StoryStatus(val storyId: Long, val seen: Boolean) : Parcelable

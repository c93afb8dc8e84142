package com.calbedex.android_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a widget hands its slider along with the stories: the widget itself. */
@Parcelize
data class StoryParcel(val widget: Widget) : Parcelable

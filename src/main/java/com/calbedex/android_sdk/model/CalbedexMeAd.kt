package com.calbedex.android_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An ad of the host app's own, played as a story (by its handle) among a widget's stories. */
@Parcelize
data class CalbedexMeAd(val id: Long, val handle: String) : Parcelable {
    fun toStory() = Story(StoryEntity(id = id, widgetId = 0L, handle = handle))
}

package com.calbedex.android_sdk.network

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A story as the back-end (or the ad network) sends it; poster is relative to the image host. */
@Parcelize
data class Story(val id: Long, val handle: String, val name: String?, val poster: String?) : Parcelable

package com.calbedex.android_sdk.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A stories widget of the account, with where its slider places ads among the stories. */
@Parcelize
data class Widget(
    val id: Long,
    val adsEnabled: Boolean = false,
    val adsType: AdsType = AdsType.NETWORK,
    val adsStartPosition: Int = 0,
    val adsInterval: Int = 0,
    val maxAds: Int = 0
) : Parcelable

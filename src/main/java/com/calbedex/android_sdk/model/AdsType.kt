package com.calbedex.android_sdk.model

/** Where a widget's ads come from: the host app's own (CUSTOM) or the ad network's stories. */
enum class AdsType {
    CUSTOM,
    NETWORK
}

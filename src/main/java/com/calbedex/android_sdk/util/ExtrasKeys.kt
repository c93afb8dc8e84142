/*
 * String keys for an Android launch Bundle: the value under bundle is itself a Bundle, and each
 * other constant keys a value inside it.
 */
package com.calbedex.android_sdk.util

/** The names of the slider's launch extras, all inside the bundle extra. */
object ExtrasKeys {
    const val bundle = "storifyme_bundle"
    const val widgetId = "widget_id"
    const val widgetStartPosition = "widget_start_position"
    const val overallPosition = "overall_position"
    const val sourceName = "source_name"
    const val storyParcel = "story_parcel"
    const val storyStatuses = "story_statuses"
    const val behaviour = "behaviour"
    const val defaultMuteState = "default_mute_state"
    /**
     * The key's text differs from the constant's name, so read and write it through the constant.
     */
    const val configFlag = "close_at_end"
    const val urlSource = "url_source"
    const val customAds = "custom_ads"
    const val networkAds = "network_ads"
}

package com.calbedex.android_sdk.model

/** One story of a widget: its player page is stories/{account}/{handle}. */
data class StoryEntity(
    val id: Long,
    val widgetId: Long,
    val handle: String,
    val title: String? = null,
    val imageUrl: String? = null
)

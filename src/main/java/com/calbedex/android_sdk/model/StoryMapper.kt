package com.calbedex.android_sdk.model

import com.calbedex.android_sdk.network.Story

/** Turns the back-end's stories into the widget's stories; imageBaseUrl prefixes their posters. */
class StoryMapper(private val widgetId: Long, private val imageBaseUrl: String) {
    fun map(story: Story) = StoryEntity(
        id = story.id,
        widgetId = widgetId,
        handle = story.handle,
        title = story.name,
        imageUrl = story.poster?.let { imageBaseUrl + it }
    )
}

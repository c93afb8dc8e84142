package com.calbedex.android_sdk.model

/** A story as the slider shows it. */
class Story(val storyEntity: StoryEntity) {
    var isSeen = false
}

package sdk

import com.calbedex.android_sdk.model.Story

/** Hears the slider's stories being shared and closed. */
interface StoryEventListener {
    fun onStoryShared(story: Story)

    fun onStoryClosed(story: Story)
}

package tracking

import events.StorySeenEvent
import events.StoryStartedEvent
import sdk.SdkConfig
import unnamed.Logger

/** Tells the SDK's listener of the stories a handle-launched player shows. */
object StoryEventTracker {
    fun trackStorySeen(event: StorySeenEvent) {
        Logger.log("Story seen: ${event.storyId}")
        SdkConfig.getInstance().getListener()?.onStorySeen(event.storyId)
    }

    fun trackStoryStarted(event: StoryStartedEvent) {
        Logger.log("Story started: ${event.storyId}")
        SdkConfig.getInstance().getListener()?.onStoryStarted(event.storyId)
    }
}

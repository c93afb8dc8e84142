package com.calbedex.android_sdk.tracking

import events.StorySeenEvent
import events.StoryStartedEvent
import unnamed.Logger

/** The slider's log of the stories seen, started and closed. */
object StoryLogger {
    fun storySeen(event: StorySeenEvent) = Logger.log("Story seen: ${event.storyId}")

    fun storyStarted(event: StoryStartedEvent) = Logger.log("Story started: ${event.storyId}")

    fun storyClosed(widgetId: Long, storyId: Long) = Logger.log("Story closed: $storyId of widget $widgetId")
}

package unnamed

import analytics.events.ShareEvent
import app.tracking2.Analytics

/**
 * The older screens' analytics dispatcher: each action hands its event to the app's event tracker,
 * which sends it off the calling thread.
 */
class AnalyticsTracker {

    /** One tracking call, made by [dispatch]. */
    abstract class Action(protected val tracker: AnalyticsTracker) : Runnable

    /** Reports that a piece of content was shared to the chosen app. */
    class ShareEventAction(tracker: AnalyticsTracker, private val shareArgs: ShareEvent) : Action(tracker) {
        override fun run() = Analytics.eventTracker.trackShare(shareArgs)
    }

    fun dispatch(action: Action) = action.run()
}

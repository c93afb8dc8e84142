package unnamed

import analytics.events.ArticleLaunchArgs
import analytics2.Content
import analytics2.ContentType
import analytics2.LaunchSource
import app.event.Event
import app.logging.AppLogger
import app.tracking2.Analytics
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject

/**
 * The older screens' analytics controller: each call goes to the shared Analytics.eventTracker
 * and writes an info log line under the tag "AnalyticsController". Queued tasks run one at a time
 * off the calling thread.
 */
class AnalyticsController @Inject constructor() {

    private val executor: Executor = Executors.newSingleThreadExecutor()

    /** A unit of tracking work for [enqueue]. */
    abstract class Task(protected val controller: AnalyticsController) : Runnable

    /** Sends the user's topics (a JSON list) as a "user_topics" module action with the given value. */
    class UserTopicsTask(controller: AnalyticsController, private val topics: String, private val value: Double) :
        Task(controller) {
        override fun run() = Analytics.eventTracker.trackModuleAction(USER_TOPICS, topics, value)
    }

    fun enqueue(task: Task) = executor.execute(task)

    fun trackLaunch(articleId: String, launchSource: LaunchSource) {
        Analytics.eventTracker.trackAppLaunch(ArticleLaunchArgs(articleId, launchSource, System.currentTimeMillis()))
        AppLogger.info(TAG, " - trackLaunch($articleId, ${launchSource.value})")
    }

    fun trackContentView(contentId: String, url: String, contentType: ContentType) {
        Analytics.eventTracker.trackContentView(
            Content(contentId = contentId, url = url, contentType = contentType), emptyMap(), false
        )
        AppLogger.info(TAG, " - trackContentView($contentId, $url, ${contentType.value})")
    }

    fun trackError(message: String) {
        Analytics.eventTracker.trackCrash(Event.Log(message))
        AppLogger.info(TAG, " - trackError($message)")
    }

    fun logError(tag: String, message: String?) {
        Analytics.eventTracker.trackCrash(Event.Log("$tag: $message"))
        AppLogger.info(TAG, " - logError($tag, $message)")
    }

    fun logMessage(message: String) = Analytics.eventTracker.trackCrash(Event.Log(message))

    companion object {
        private const val TAG = "AnalyticsController"
        private const val USER_TOPICS = "user_topics"
    }
}

/*
 * Records analytics for the home screen. Each screen view reads the launch-source extra from the
 * hosting activity's intent and then clears it. It then sends two events: a screen-view event and
 * a page-status event. The screen event is built inside a coroutine on the supplied scope, after
 * waiting for the first signed-in user value. The page-read event is sent without that wait.
 * Because the extra is removed once it is read, only the first tracked view after a launch sees
 * it.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import analytics.events.PageStatusEvent
import analytics.events.ScreenEvent
import analytics2.ContentProvider
import analytics2.LinkData
import analytics2.RenderContextData
import analytics2.UserData
import app.tracking2.Analytics
import ic.Authentication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeAnalytics(
    private val launchSourceExtraName: String,
    private val authentication: Authentication,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Unwraps the context to find the activity, reads the extra and deletes it, so a second call
     * returns null. Also returns null when no activity can be found or when the extra is missing.
     */
    fun consumeLaunchSource(context: Context): String? {
        val activity = findActivity(context)
        val launchSource = activity?.intent?.getStringExtra(launchSourceExtraName)
        if (launchSource != null) {
            activity?.intent?.removeExtra(launchSourceExtraName)
        }
        return launchSource
    }

    /**
     * Maps a lowercase edition code to its display form; for example "qld" gives
     * ".../news/?edition=Qld". Null, unknown or uppercase codes give the bare news URL.
     */
    fun buildSourceUrl(source: String?): String {
        val edition = when (source) {
            "sa" -> "SA"
            "qld" -> "Qld"
            "vic" -> "Vic"
            "nsw" -> "NSW"
            "nt" -> "NT"
            "tas" -> "Tas"
            "act" -> "ACT"
            "wa" -> "WA"
            "national" -> "National"
            else -> null
        }
        return "https://www.news.example/news/" + if (edition == null) {
            ""
        } else {
            "?edition=$edition"
        }
    }

    fun trackScreenView(source: String, context: Context) {
        val launchSource = consumeLaunchSource(context)
        // Launches from a notification are attributed to the notifications collection.
        val linkData = launchSource?.let {
            // The match ignores case, so "notification" also counts. Any other source leaves
            // linkReferrer null.
            if (it.equals("NOTIFICATION", true)) {
                LinkData(
                    contentType = "collection",
                    contentProvider = ContentProvider.TERMINUS,
                    moduleId = "notifications",
                    contentId = "app://screen/topstories",
                    moduleLabel = "Notifications",
                )
            } else {
                null
            }
        }

        coroutineScope.launch {
            // Only the first emitted user is used. A null user or a null uid leaves the user
            // context null.
            val abcUser = authentication.userFlow.first()
            val userId = abcUser?.uid
            val responseProps = if (userId != null) {
                UserData(abcAccountId = userId)
            } else {
                null
            }
            val renderContext = RenderContextData("topStories", "app", "screen", "news-app-android")

            Analytics.eventTracker.trackScreenView(
                ScreenEvent(
                    name = "topStories",
                    title = "Top Stories",
                    group = "Top stories",
                    uri = "app://screen/topstories",
                    screenDetails = null,
                    screenType = "Home",
                    linkReferrer = linkData,
                    userContext = responseProps,
                    renderContext = renderContext
                )
            )
        }

        // Not sequenced after the coroutine above. The URI comes from the source argument, not
        // from the launch-source extra.
        Analytics.eventTracker.trackScreenRead(
            PageStatusEvent(
                canonicalUri = buildSourceUrl(source),
                title = "Top Stories",
                status = PageStatusEvent.PageStatus.ENTER
            )
        )
    }

    companion object {
        /**
         * Follows baseContext through ContextWrapper layers until it reaches an Activity. It stops
         * with null at the first context that is neither an Activity nor a wrapper.
         */
        fun findActivity(context: Context): Activity? {
            var current: Context = context
            while (current !is Activity) {
                current = if (current is ContextWrapper) {
                    current.baseContext
                } else {
                    return null
                }
            }
            return current
        }
    }
}

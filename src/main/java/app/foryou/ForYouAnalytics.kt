/*
 * Sends a fixed For You screen-view event to the shared tracker, adding the signed-in user's id
 * when there is one.
 */
package app.foryou

import app.tracking2.Analytics
import analytics2.RenderContextData
import analytics2.UserData
import analytics.events.ScreenEvent
import ic.Authentication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ForYouAnalytics(
    private val authentication: Authentication,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Returns at once, because the work is launched in the injected scope. A null pageTitle makes
     * the render context's content id fall back to forYou.
     */
    fun trackScreenView(pageTitle: String? = null) {
        coroutineScope.launch {
            // Takes only the first value the user flow emits, so sending waits until the flow
            // produces one. A null user or uid leaves userData null, and the event is still sent,
            // just without a user context.
            val user = authentication.userFlow.first()
            // Only signed-in users get a tracker entry
            val userData = user?.uid?.let { UserData(abcAccountId = it) }

            Analytics.eventTracker.trackScreenView(
                ScreenEvent(
                    name = "forYou",
                    title = "For You",
                    group = "For you",
                    uri = "app://screen/foryou",
                    linkReferrer = null,
                    screenType = "For You",
                    screenDetails = null,
                    userContext = userData,
                    renderContext = RenderContextData(
                        contentId = pageTitle ?: "forYou",
                        contentSource = "app",
                        contentType = "screen",
                        generator = "news-app-android",
                    )
                )
            )
        }
    }
}

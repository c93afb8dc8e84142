/*
 * Backs the onboarding screen with Compose state that follows the authentication user flow, and
 * sends user actions to analytics, login or privacy launches, preference storage and the national
 * notification topic. A coroutine started at construction copies each signed-in user into
 * observable state. The two launch methods turn off auto-advance before handing off to the
 * activity, so a later sign-in no longer sets the flag behind isSettingsAvailable.
 */
package app.onboarding2

import android.app.Activity
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ic.Authentication
import app.coroutine.ClosableScope
import app.notifications.NotificationSource
import app.notifications.NotificationTopicRepository
import app.preferences.UserPreferencesDataStore
import app.preferences.setFutureNewsOnboardingCompleted
import kotlinx.coroutines.launch

internal class OnboardingScreenStateImpl(
    coroutineScope: ClosableScope,
    private val dataStore: UserPreferencesDataStore,
    private val authentication: Authentication,
    private val notificationTopicManager: NotificationTopicRepository,
    private val onboardingAnalytics: OnboardingEvents,
) : OnboardingScreenState {
    /**
     * These fields are Compose mutable state, so composition that reads them recomposes when the
     * collector updates them.
     */
    private var signedIn by mutableStateOf(false)
    private var userName by mutableStateOf<String?>(null)
    private var notificationsEnabled by mutableStateOf(false)

    // Cleared once the user starts sign-in or account creation from this screen.
    private var autoAdvance = true

    /**
     * This is read once at construction, so later subscriptions made through awaitDismiss do not
     * change isNotificationsEnabled.
     */
    private val nationalTopicSubscribed = notificationTopicManager.isSubscribed("national")

    init {
        coroutineScope.launch {
            // A null user is ignored, so signing out leaves the name, signedIn and
            // notificationsEnabled as they were.
            authentication.userFlow.collect { user ->
                user?.let {
                    userName = it.firstName
                    signedIn = true
                    // Only a sign-in seen before either launch method runs sets
                    // notificationsEnabled, for example a user who is already signed in when the
                    // collector starts.
                    if (autoAdvance) {
                        notificationsEnabled = true
                    }
                }
            }
        }
    }

    override val pageListener: OnboardingEvents
        get() = onboardingAnalytics

    override val screenTitle: String? get() = userName

    override val isSignedIn: Boolean get() = signedIn

    override val isSettingsAvailable: Boolean get() = notificationsEnabled

    override val isNotificationsEnabled: Boolean
        get() = nationalTopicSubscribed

    override fun attachActivity(activity: Activity) {
        // Auto-advance is cleared before the login is launched, so the sign-in it produces does
        // not turn on notificationsEnabled.
        autoAdvance = false
        pageListener.trackSignInLoginTap()
        authentication.launchLogin(
            activity = activity,
            deepLinkUri = Uri.parse("exampleapp://app.example/onboarding"),
            source = "onboarding",
        )
    }

    override fun detachActivity(activity: Activity) {
        autoAdvance = false
        pageListener.trackCreateAccountTap()
        authentication.launchPrivacy(
            activity = activity,
            deepLinkUri = Uri.parse("exampleapp://app.example/onboarding"),
            source = "onboarding",
        )
    }

    override fun finishOnboarding() {
        dataStore.setFutureNewsOnboardingCompleted(true)
    }

    override suspend fun awaitDismiss() {
        // The subscription is attributed to onboarding and runs in the caller's coroutine.
        notificationTopicManager.subscribe("national", NotificationSource.ONBOARDING)
    }
}

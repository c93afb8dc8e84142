/*
 * Builds the onboarding screen state from preferences, authentication, notification topics and an
 * analytics sink. createOnboardingAnalytics supplies a suitable sink.
 */
package app.modules

import app.coroutine.ClosableScope
import app.notifications.NotificationTopicRepository
import app.preferences.UserPreferencesDataStore
import ic.Authentication

class OnboardingModule {

    fun createOnboardingState(
        coroutineScope: ClosableScope,
        userPreferencesDataStore: UserPreferencesDataStore,
        authentication: Authentication,
        notificationTopicManager: NotificationTopicRepository,
        onboardingAnalytics: app.onboarding2.OnboardingEvents,
    ): app.onboarding2.OnboardingScreenState {
        // The preferences store is passed under the name dataStore. The other arguments keep their
        // names.
        return app.onboarding2.OnboardingScreenStateImpl(
            coroutineScope = coroutineScope,
            dataStore = userPreferencesDataStore,
            authentication = authentication,
            notificationTopicManager = notificationTopicManager,
            onboardingAnalytics = onboardingAnalytics,
        )
    }

    /**
     * Each call makes a new tracker, so no instance is shared between screen states.
     */
    fun createOnboardingAnalytics(): app.onboarding2.OnboardingEvents =
        app.onboarding2.OnboardingEventTracker()
}

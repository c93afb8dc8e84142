/*
 * Binds the settings screen states and the SettingsActions they all share. SettingsNavigationImpl
 * turns each action into a NavigationRequest on the injected NavigationRequestState, so the screen
 * states never navigate directly. What each action does follows the request it sends, not its
 * name. Each state also receives the injected ClosableScope. The main settings state hides the
 * beta opt-in whenever remote config forces Future News on.
 */
package app.modules

import android.provider.Settings
import ic.Authentication
import app.coroutine.ClosableScope
import app.config.AppConfig
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.notifications.NotificationTopicRepository
import app.preferences.UserPreferencesDataStore
import app.resources4.SettingsActions
import app.settings3.AppearanceSettingsState
import app.settings3.DisplaySettingsScreenStateImpl
import app.settings3.NotificationSettingsScreenState
import app.settings3.NotificationSettingsScreenStateImpl
import app.settings3.SettingsLink
import app.settings3.SettingsScreenState
import app.settings3.SettingsScreenStateImpl
import dagger.Module
import dagger.Provides
import java.net.URI

/**
 * Settings modules.
 */
@Module
internal class SettingsModule {
    @Provides
    fun provideSettingsStore(
        userPreferencesDataStore: UserPreferencesDataStore,
        coroutineScope: ClosableScope,
        settingsNavigation: SettingsActions,
    ): AppearanceSettingsState = DisplaySettingsScreenStateImpl(
        userPreferencesDataStore,
        settingsNavigation,
        coroutineScope,
    )

    /**
     * The notification state uses the same SettingsActions binding as the appearance and main
     * settings states.
     */
    @Provides
    fun provideNotificationSettings(
        notificationTopicManager: NotificationTopicRepository,
        coroutineScope: ClosableScope,
        settingsNavigation: SettingsActions,
    ): NotificationSettingsScreenState = NotificationSettingsScreenStateImpl(
        notificationTopicManager,
        settingsNavigation,
        coroutineScope,
    )

    @Provides
    fun provideSettingsNavigation(navigationRequestState: NavigationRequestState<NavigationRequest>): SettingsActions =
        SettingsNavigationImpl(navigationRequestState)

    /**
     * showBetaOptIn is false when android_force_future_news_enabled is set, because
     * FutureNewsRepository then ignores the user's opt-in. The flag is read only once, when this
     * state is built.
     */
    @Provides
    fun provideAppSettings(
        userPreferencesDataStore: UserPreferencesDataStore,
        coroutineScope: ClosableScope,
        settingsNavigation: SettingsActions,
        authentication: Authentication,
        futureNewsRepository: FutureNewsRepository,
    ): SettingsScreenState = SettingsScreenStateImpl(
        userPreferencesDataStore,
        settingsNavigation,
        coroutineScope,
        authentication,
        "8.3.52 (8952 - 4f4688bb3)",
        showBetaOptIn = !futureNewsRepository.isForceFutureNewsEnabled(),
    )

    /**
     * Each override only posts one NavigationRequest. The routes "settings/notifications",
     * "settings/display" and "saved" must match routes that are registered in the nav graph.
     */
    private class SettingsNavigationImpl(private val nss: NavigationRequestState<NavigationRequest>) :
        SettingsActions {
        /** Opens the notification settings screen */
        override suspend fun signIn() {
            nss.navigate(
                NavigationRequest.NavigateToRoute(
                    "settings/notifications",
                ),
            )
        }

        /** Navigates up */
        override suspend fun signOut() {
            nss.navigate(
                NavigationRequest.NavigateUp,
            )
        }

        /** Opens the system "display settings" page */
        override suspend fun clearCache() = nss.navigate(
            NavigationRequest.NavigateToIntentAction(
                Settings.ACTION_DISPLAY_SETTINGS,
            ),
        )

        /** Opens the display settings screen */
        override suspend fun refresh() {
            nss.navigate(
                NavigationRequest.NavigateToRoute(
                    "settings/display",
                ),
            )
        }

        /** Opens the saved screen */
        override suspend fun deleteAccount() {
            nss.navigate(
                NavigationRequest.NavigateToRoute(
                    "saved",
                ),
            )
        }

        // Sends NavigateToFreshState instead of a route.
        override suspend fun sendFeedback() {
            nss.navigate(
                NavigationRequest.NavigateToFreshState,
            )
        }

        /** Open an external link. */
        override suspend fun openLink(link: SettingsLink) {
            // This when is an expression with no else branch, so it must cover every SettingsLink.
            // A new link type will not compile until it is given a URL here.
            val uriString = when (link) {
                SettingsLink.Feedback -> "https://forms.office.com/r/FEEDBACK_FORM_ID"
                SettingsLink.Help -> "https://help.example/hc/en-us/sections/203898637-app"
                SettingsLink.ContactUs -> {
                    // ContactUs is the only link that differs by build, and AppConfig.isStaging
                    // picks between the two form addresses.
                    if (AppConfig.isStaging) {
                        "https://help.example/hc/en-us/requests/new?ticket_form_id=360000068316"
                    } else {
                        "https://help.example/hc/en-us/requests/new?ticket_form_id=360000066696"
                    }
                }
                SettingsLink.PrivacyPolicy -> "https://help.example/hc/en-us/articles/360001154976"
            }
            // URI throws URISyntaxException on a malformed string, so any URL added above must be
            // a valid URI.
            nss.navigate(
                NavigationRequest.NavigateExternal(URI(uriString), true),
            )
        }
    }
}

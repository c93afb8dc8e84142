/*
 * Backs the settings screen by mirroring the signed-in user from Authentication into Compose state
 * and exposing the constructor-supplied version text and beta flag. Each screen action maps to one
 * of two things: a SettingsActions call launched on the ClosableScope, or an Authentication flow
 * started from the Activity found behind a Context. The Context-based methods all pass the same
 * settings deep link and the source "settings". signOut also writes two news preferences and
 * records an analytics event before launching its navigation call.
 */
package app.settings3

import app.activity.findActivity
import analytics2.ContentSource
import analytics2.ContentType
import analytics2.ModuleType
import analytics2.UserAction
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import au.net.rentatia.profile.model.AbcUser
import ic.Authentication
import app.coroutine.ClosableScope
import analytics.events.ContentActionEvent
import app.analytics3.AnalyticsEvent
import kotlinx.coroutines.launch
import app.preferences.UserPreferencesDataStore
import app.preferences.setFutureNewsOptIn
import app.preferences.setFutureNewsOptOutSurvey
import app.resources4.SettingsActions
import app.tracking2.Analytics

internal class SettingsScreenStateImpl(
    private val dataStore: UserPreferencesDataStore,
    private val navigation: SettingsActions,
    private val coroutineScope: ClosableScope,
    private val authentication: Authentication,
    private val versionText: String,
    private val showBetaOptIn: Boolean,
) : SettingsScreenState {

    /**
     * Null until the first emission from authentication.userFlow.
     */
    private val userState: MutableState<AbcUser?> = mutableStateOf(null)

    init {
        // Keep the signed-in user mirrored in Compose state
        coroutineScope.launch {
            authentication.userFlow.collect {
                user = it
            }
        }
    }

    override var user: AbcUser?
        get() = userState.value
        set(value) {
            userState.value = value
        }

    /**
     * Answers from the showBetaOptIn constructor flag alone; the collected user is not consulted.
     */
    override fun isLoggedIn(): Boolean = showBetaOptIn

    override val versionName: String get() = versionText

    override fun onStart() {
        coroutineScope.launch {
            navigation.deleteAccount()
        }
    }

    override fun openHelp(context: Context) {
        // If no Activity can be found behind the context, the call does nothing; the same holds
        // for every other Context-taking method here.
        context.findActivity().getOrNull()?.let {
            authentication.launchProfileSettings(
                activity = it,
                deepLinkUri = DEEPLINK_SETTINGS,
                source = "settings"
            )
        }
    }

    override fun openFeedback(context: Context) {
        context.findActivity().getOrNull()?.let {
            authentication.launchConsent(
                activity = it,
                deepLinkUri = DEEPLINK_SETTINGS,
                source = "settings"
            )
        }
    }

    override fun openLink(link: SettingsLink) {
        coroutineScope.launch {
            navigation.openLink(link)
        }
    }

    override fun openPrivacyPolicy(context: Context) {
        context.findActivity().getOrNull()?.let {
            authentication.launchPrivacy(
                activity = it,
                deepLinkUri = DEEPLINK_SETTINGS,
                source = "settings"
            )
        }
    }

    override fun shareApp(context: Context) {
        context.findActivity().getOrNull()?.let {
            authentication.launchLogin(
                activity = it,
                deepLinkUri = DEEPLINK_SETTINGS,
                source = "settings"
            )
        }
    }

    override fun refresh() {
        coroutineScope.launch {
            navigation.signIn()
        }
    }

    override fun openAppStore(context: Context) {
        context.findActivity().getOrNull()?.let {
            authentication.launchRegister(
                activity = it,
                deepLinkUri = DEEPLINK_SETTINGS,
                source = "settings"
            )
        }
    }

    override fun signOut() {
        // Both preference setters are called on the calling thread, before tracking and before
        // sendFeedback is launched.
        dataStore.setFutureNewsOptOutSurvey(true)
        dataStore.setFutureNewsOptIn(false)
        // Records a tap on the news opt-in banner's opt-out, with value 0.0 under the OTHER
        // module.
        Analytics.track(
            ContentActionEvent(
                module = ModuleType.OTHER,
                action = UserAction.TAP,
                label = "news-optinbanner-OptOUT",
                property = ContentSource.APP.value,
                value = 0.0,
                localEvent = AnalyticsEvent.INTERACT,
                localCategory = ContentType.MODULE.value
            )
        )
        // Only this step is asynchronous; signOut returns once the event is tracked.
        coroutineScope.launch {
            navigation.sendFeedback()
        }
    }

    /**
     * Uses navigation.signOut, the same call DisplaySettingsScreenStateImpl.reset makes.
     */
    override fun navigateBack() {
        coroutineScope.launch {
            navigation.signOut()
        }
    }

    override fun openContactUs() {
        coroutineScope.launch {
            navigation.refresh()
        }
    }

    companion object {
        /**
         * Parsed once and shared by the five Context-based launch methods.
         */
        private val DEEPLINK_SETTINGS: Uri = Uri.parse("exampleapp://app.example/settings")
    }
}

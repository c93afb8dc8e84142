/*
 * Builds the settings screen as a composable lambda from a flat list of arguments and passes all
 * of them, by name, to SettingsScaffold. Calling settingsScreen composes nothing. The returned
 * lambda draws the scaffold only when invoked inside a composition, using the arguments as they
 * were at the call. No scaffold state is passed, so SettingsScaffold remembers its own default.
 */
package app.settings2

import androidx.compose.runtime.Composable
import app.preferences.ThemeType

/**
 * The settings screen in the order that [ScreenFactory], the Compose compiler's restart lambda, holds
 * it: state, five callbacks, theme, eleven callbacks, the duplicates switch, six callbacks and the
 * news opt-in switch. The composer and masks are the Compose runtime's, so the call is Compose source.
 */
object SettingsScreen {
    @JvmStatic
    fun settingsScreen(
        state: SettingsState,
        onBackClick: () -> Unit,
        onAccountClick: () -> Unit,
        onSavedClick: () -> Unit,
        onTopStoriesEditionClick: () -> Unit,
        onMyTopicsClick: () -> Unit,
        themeType: ThemeType,
        onDarkThemeClick: () -> Unit,
        onLocalNewsClick: () -> Unit,
        onWeatherClick: () -> Unit,
        onNotificationsClick: () -> Unit,
        onVideoClick: () -> Unit,
        onWebLinksClick: () -> Unit,
        onFeedbackClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit,
        onTermsClick: () -> Unit,
        onCopyFirebaseIdClick: () -> Unit,
        onViewArticleClick: () -> Unit,
        onRemoveDuplicatesChange: (Boolean) -> Unit,
        onUseCustomUrlArticlesClick: () -> Unit,
        onClearActionedPromotionsClick: () -> Unit,
        onTriggerTestCrashClick: () -> Unit,
        onCreateDummyHistoryClick: () -> Unit,
        onGetAllHistoryClick: () -> Unit,
        onDeleteAllHistoryClick: () -> Unit,
        onFutureNewsChange: (Boolean) -> Unit,
    ): @Composable () -> Unit = {
        SettingsScaffold(
            state = state,
            onBackClick = onBackClick,
            onAccountClick = onAccountClick,
            onSavedClick = onSavedClick,
            onTopStoriesEditionClick = onTopStoriesEditionClick,
            onMyTopicsClick = onMyTopicsClick,
            themeType = themeType,
            onDarkThemeClick = onDarkThemeClick,
            onLocalNewsClick = onLocalNewsClick,
            onWeatherClick = onWeatherClick,
            onNotificationsClick = onNotificationsClick,
            onVideoClick = onVideoClick,
            onWebLinksClick = onWebLinksClick,
            onFeedbackClick = onFeedbackClick,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            onTermsClick = onTermsClick,
            onRemoveDuplicatesChange = onRemoveDuplicatesChange,
            onFutureNewsChange = onFutureNewsChange,
            onCopyFirebaseIdClick = onCopyFirebaseIdClick,
            onViewArticleClick = onViewArticleClick,
            onUseCustomUrlArticlesClick = onUseCustomUrlArticlesClick,
            onClearActionedPromotionsClick = onClearActionedPromotionsClick,
            onTriggerTestCrashClick = onTriggerTestCrashClick,
            onCreateDummyHistoryClick = onCreateDummyHistoryClick,
            onGetAllHistoryClick = onGetAllHistoryClick,
            onDeleteAllHistoryClick = onDeleteAllHistoryClick,
        )
    }
}

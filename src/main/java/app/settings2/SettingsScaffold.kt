/*
 * Lays out the settings hub as a scrolling column of list rows under a top bar. Each row is either
 * a plain click row or a switch row, and each is followed by a divider. The function keeps no
 * state of its own. Every label comes from SettingsScreens, state or themeType, and every tap goes
 * to one of the caller's callbacks, so a switch only moves when the caller changes state. The rows
 * appear in a fixed order. The login flag picks the account row's text, and the video and
 * developer rows show only when their flags are set.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.preferences.ThemeType
import app.ui.components.ApolloTopAppBar
import app.ui.components.BackButton

/**
 * The hub's rows for [state]: account, saved, top-stories edition, my topics, dark theme
 * ([themeType]), local news and weather locations, notifications, video (when the feature is on),
 * duplicate removal and the news opt-in switches, web links, feedback, privacy and terms; a staging build
 * adds the developer rows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsScaffold(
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
    onRemoveDuplicatesChange: (Boolean) -> Unit,
    onFutureNewsChange: (Boolean) -> Unit,
    onCopyFirebaseIdClick: () -> Unit,
    onViewArticleClick: () -> Unit,
    onUseCustomUrlArticlesClick: () -> Unit,
    onClearActionedPromotionsClick: () -> Unit,
    onTriggerTestCrashClick: () -> Unit,
    onCreateDummyHistoryClick: () -> Unit,
    onGetAllHistoryClick: () -> Unit,
    onDeleteAllHistoryClick: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState(),
) {
    // The caller may pass its own scaffoldState so that code outside this function works with the
    // same state this Scaffold draws. Otherwise the default parameter remembers one here.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ApolloTopAppBar(title = SettingsScreens.titleSettings, navigationIcon = { BackButton(onBackClick) })
        },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // Both branches call onAccountClick. Only the title and message change with the login
            // flag, so the caller decides what the tap does.
            if (state.isLoggedIn) {
                SettingsRow(SettingsScreens.manageAccount, SettingsScreens.manageAccountMessage, onAccountClick)
            } else {
                SettingsRow(SettingsScreens.login, SettingsScreens.loginMessage, onAccountClick)
            }
            SettingsRow(SettingsScreens.saved, SettingsScreens.savedDescription, onSavedClick)
            // The description is a composable only when an edition with a name is set. With a null
            // edition or a null name it is null, and the row shows the title alone.
            SettingsRow(SettingsScreens.settingsTopStories, state.topStoriesEdition?.name?.let { { Text(it) } }, onTopStoriesEditionClick)
            SettingsRow(SettingsScreens.myTopics, SettingsScreens.myTopicsHelp, onMyTopicsClick)
            SettingsRow(SettingsScreens.darkTheme, { Text(themeType.themeTitle) }, onDarkThemeClick)
            // localNewsLocation and weatherLocation are always present, but their names may be
            // null, which leaves the row with no description line.
            SettingsRow(SettingsScreens.localNews, state.localNewsLocation.name?.let { { Text(it) } }, onLocalNewsClick)
            SettingsRow(SettingsScreens.weather, state.weatherLocation.name?.let { { Text(it) } }, onWeatherClick)
            SettingsRow(SettingsScreens.notifications, SettingsScreens.notificationsDesc, onNotificationsClick)
            if (state.isVideoEnabled) {
                SettingsRow(SettingsScreens.video, SettingsScreens.videoDescription, onVideoClick)
            }
            // The two switch rows read their checked value straight from state, so a tap changes
            // the switch only after the caller publishes a new state.
            SettingsSwitchRow(SettingsScreens.removeDuplicates, state.removeDuplicates, onRemoveDuplicatesChange)
            SettingsSwitchRow(SettingsScreens.futureNewsEnable, state.isOptedIntoFutureNews, onFutureNewsChange)
            SettingsRow(SettingsScreens.newsWebLinks, SettingsScreens.newsWebLinksDesc, onWebLinksClick)
            SettingsRow(SettingsScreens.feedback, null, onFeedbackClick)
            SettingsRow(SettingsScreens.privacyPolicy, null, onPrivacyPolicyClick)
            SettingsRow(SettingsScreens.terms, null, onTermsClick)
            // These developer rows appear only in a staging build, and none of them has a
            // description.
            if (state.isStaging) {
                SettingsRow(SettingsScreens.copyFirebaseId, null, onCopyFirebaseIdClick)
                SettingsRow(SettingsScreens.viewArticle, null, onViewArticleClick)
                SettingsRow(SettingsScreens.useCustomUrlArticles, null, onUseCustomUrlArticlesClick)
                SettingsRow(SettingsScreens.clearActionedPromotions, null, onClearActionedPromotionsClick)
                SettingsRow(SettingsScreens.triggerTestCrash, null, onTriggerTestCrashClick)
                SettingsRow(SettingsScreens.createDummySeesawHistory, null, onCreateDummyHistoryClick)
                SettingsRow(SettingsScreens.getAllSeesawHistory, null, onGetAllHistoryClick)
                SettingsRow(SettingsScreens.deleteAllSeesawHistory, null, onDeleteAllHistoryClick)
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SettingsRow(title: @Composable () -> Unit, description: (@Composable () -> Unit)?, onClick: () -> Unit) {
    // Passing null as secondaryText gives a single-line item. The whole item, not only its text,
    // takes the click.
    ListItem(Modifier.clickable(onClick = onClick), secondaryText = description, text = title)
    Divider()
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SettingsSwitchRow(title: @Composable () -> Unit, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // Tapping the row sends the inverse of checked, which is the same value the Switch reports
    // when it is toggled, so both paths ask for the same change.
    ListItem(
        Modifier.clickable { onCheckedChange(!checked) },
        trailing = { Switch(checked = checked, onCheckedChange = onCheckedChange) },
        text = title,
    )
    // Every row, the last one included, is followed by a divider.
    Divider()
}

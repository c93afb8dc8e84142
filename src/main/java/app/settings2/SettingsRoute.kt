/*
 * Wires the settings view-model and navigation callbacks into SettingsScaffold's rows. It also
 * holds the local state the hub needs around them: a theme collected from a flow, two dialog flags
 * and a flag guarding the token copy. Rows that leave the app run under runCatching. Their
 * failures launch settingsEffectJob in the route's coroutine scope, with the same scaffold state
 * the scaffold draws. The view-model's state is refreshed once on entry, then read through
 * getUiState() both while composing and when the account row is tapped.
 */
package app.settings2

import android.content.Intent
import android.net.Uri
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.location.search.FeedSection
import app.preferences.ThemeType
import app.profile.LoginSource
import app.resources.StringResources
import app.settings.openDarkTheme
import app.settings.openLocationSettings
import app.settings.openMyTopics
import app.settings.openNotifications
import app.settings.openPrivacyPolicy
import app.settings.openSaved
import app.settings.openTermsConditions
import app.settings.openTopStoriesEdition
import app.settings.openVideoSettings
import app.settings.openWeblinks
import app.teaser.NavigationEvent
import kotlinx.coroutines.launch

/**
 * The settings hub (route "settings"): the view-model's state drawn by [SettingsScaffold], each row
 * leading to its settings page, the account row to sign-in (or, signed in, to the profile sheet),
 * and the developer rows of a staging build to their tools.
 */
@Composable
fun SettingsRoute(
    viewModel: SettingsViewModel,
    navigateBack: () -> Unit,
    navigateToLoginScreen: (String, LoginSource) -> Unit,
    navigateToArticle: (NavigationEvent.OpenArticleEvent) -> Unit,
    navigateToWebview: (String) -> Unit,
    navController: NavController,
    showBottomSheet: () -> Unit,
) {
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // This scope is tied to this composition, so jobs launched from the row callbacks are
    // cancelled when the route leaves the composition.
    val scope = rememberCoroutineScope()
    val scaffoldState = rememberScaffoldState()
    // Until the flow's first value arrives, the dark-theme row shows the SYSTEM_THEME title.
    val themeType by viewModel.getThemeTypeFlow().collectAsState(initial = ThemeType.SYSTEM_THEME)
    // This is kept as a MutableState object rather than a delegated var so it can be handed to
    // firebaseTokenCopyJob itself. The copy row launches a new job only while it is false.
    val retrievingToken = remember { mutableStateOf(false) }
    // These two flags only decide whether the dialogs at the end are composed. Each dialog's
    // dismiss sets its flag back to false.
    var showCustomUrlDialog by remember { mutableStateOf(false) }
    var showViewArticleDialog by remember { mutableStateOf(false) }

    // Pages opened from here change what the hub shows (sign-in, edition, locations).
    LaunchedEffect(Unit) { viewModel.refreshUiState() }

    // The arguments are positional and most share the type () -> Unit, so their order must follow
    // SettingsScaffold's parameter list exactly. A swapped pair still compiles but wires a row to
    // the wrong action.
    SettingsScaffold(
        viewModel.getUiState(),
        navigateBack,
        {
            // The login state is read when the row is tapped, not captured while composing. A
            // sign-in that finished after the last composition therefore opens the profile sheet.
            if (viewModel.getUiState().isLoggedIn) showBottomSheet()
            else navigateToLoginScreen(viewModel.getAnalyticsId(), LoginSource.SETTINGS)
        },
        { navController.openSaved() },
        { navController.openTopStoriesEdition() },
        { navController.openMyTopics() },
        themeType,
        { navController.openDarkTheme() },
        { navController.openLocationSettings(FeedSection.LocalNews) },
        { navController.openLocationSettings(FeedSection.Weather) },
        { navController.openNotifications() },
        { navController.openVideoSettings() },
        {
            // The system's app-details page may be missing; the hub then says it cannot link there.
            runCatching { navController.openWeblinks() }
                .onFailure { scope.launch { settingsEffectJob(scaffoldState, context) } }
        },
        {
            // Feedback is an email to the newsroom's address, written in the user's mail app.
            val email = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(StringResources.feedback_email)))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(StringResources.feedback_subject))
            // startActivity throws ActivityNotFoundException when no installed app handles mailto.
            // runCatching sends that into the same failure path as the web-links row.
            runCatching { context.startActivity(email) }
                .onFailure { scope.launch { settingsEffectJob(scaffoldState, context) } }
        },
        { navController.openPrivacyPolicy() },
        { navController.openTermsConditions() },
        { viewModel.setAnalyticsEnabled(it) },
        { viewModel.setNewsOptIn(it) },
        { if (!retrievingToken.value) scope.launch { firebaseTokenCopyJob(clipboard, context, retrievingToken) } },
        { showViewArticleDialog = true },
        { showCustomUrlDialog = true },
        { viewModel.clearPreferences() },
        { throw RuntimeException("Test crash from the settings screen") },
        { viewModel.addDummyHistoryEntries(onComplete = {}) },
        { viewModel.getAllHistoryEntries() },
        { viewModel.deleteAllHistoryEntries() },
        scaffoldState,
    )

    if (showCustomUrlDialog) {
        DialogContent(
            data = viewModel.getUiState().customArticleUrlData,
            onSubmit = viewModel::setThemeType,
            onDismiss = { showCustomUrlDialog = false },
        )
    }
    if (showViewArticleDialog) {
        FeedbackDialog(onSubmit = navigateToArticle, onDismiss = { showViewArticleDialog = false })
    }
}

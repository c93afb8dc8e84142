/*
 * Registers the settings screens in a navigation graph and provides NavController helpers that
 * open them by route string. Each route becomes one of three things: a full-screen composable, a
 * dialog, or an activity destination that launches another Activity or a system screen. The
 * helpers at the end use the same literal strings as the registrations, so a route renamed in one
 * place must also be renamed in the other.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.activity
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navArgument
import app.browser.openCustomTab
import app.location.search.FeedSection
import app.location.search.SetLocationDialogContainer
import app.location.search.SetLocationViewModel
import app.profile.LoginSource
import app.saved3.SavedScreen
import app.saved3.SavedViewModel
import app.settings.notifications.DynamicTopicsRoute
import app.settings.notifications.DynamicTopicsViewModel
import app.settings2.SettingsRoute
import app.settings2.SettingsViewModel
import app.settings2.ThemeSettingsScreen
import app.teaser.NavigationEvent
import app.toggle.TopStoriesEditionViewModel
import app.topics4.StateTopicsViewModel
import app.topics4.TopicSettingsRoute
import app.videosettings.VideoSettingsViewModel
import app.videosettings.videoSettingsScreen
import au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity
import cyrodex.CyroDexScreen
import cyrodex.CyroDexType
import cyrodex.CyroDexViewModel
import settings.topstories.SettingsScreen

/**
 * Must be called inside a NavHost builder. The callbacks and navController are passed unchanged to
 * the screens, so all destinations navigate through the same controller.
 */
fun NavGraphBuilder.addSettingsDestinations(
    navigateBack: () -> Unit,
    navigateToArticle: (NavigationEvent.OpenArticleEvent) -> Unit,
    navigateToLogin: (String, LoginSource) -> Unit,
    navigateToCustomTabBrowser: (String) -> Unit,
    navController: NavController,
    showBottomSheet: () -> Unit,
) {
    composable(
        route = "settings",
    ) {
        val viewModel = hiltViewModel<SettingsViewModel>()
        // The last two arguments are passed by position after named ones, which Kotlin allows only
        // while they stay in SettingsRoute's sixth and seventh parameter slots.
        SettingsRoute(
            viewModel = viewModel,
            navigateBack = navigateBack,
            navigateToLoginScreen = navigateToLogin,
            navigateToArticle = navigateToArticle,
            navigateToWebview = navigateToCustomTabBrowser,
            navController,
            showBottomSheet,
        )
    }

    composable(route = "settings/saved") {
        val viewModel = hiltViewModel<SavedViewModel>()
        SavedScreen(
            savedViewModel = viewModel,
            navController = navController,
            navigateToArticle = navigateToArticle,
        )
    }

    dialog(route = "settings/dark_theme") {
        // hiltViewModel scopes to this dialog's own back stack entry, so this SettingsViewModel is
        // a separate instance from the one on the "settings" route.
        val viewModel = hiltViewModel<SettingsViewModel>()
        ThemeSettingsScreen(viewModel, navController)
    }

    composable("settings/video_settings") {
        val videoSettingsViewModel = hiltViewModel<VideoSettingsViewModel>()
        videoSettingsScreen(videoViewModel = videoSettingsViewModel, navController = navController)
    }

    dialog(
        "settings/top_stories_edition",
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        val topStoriesViewModel: TopStoriesEditionViewModel = hiltViewModel()
        SettingsScreen(settingsViewModel = topStoriesViewModel, navController = navController)
    }

    dialog(
        route = "settings/location/{mode}",
        arguments = listOf(
            navArgument(
                name = "mode",
            ) {
                // EnumType parses the path segment by constant name, and openLocationSettings
                // builds that segment from the enum's toString. The two match as long as
                // FeedSection keeps the default toString.
                type = NavType.EnumType(FeedSection::class.java)
                nullable = false
            },
        ),
        dialogProperties = DialogProperties(usePlatformDefaultWidth = false),
    ) { entry ->
        val viewModel = hiltViewModel<SetLocationViewModel>()
        // If the argument is missing or is not a FeedSection, the dialog falls back to LocalNews.
        val modeEnum = entry.arguments?.get("mode") as? FeedSection ?: FeedSection.LocalNews
        SetLocationDialogContainer(
            viewModel = viewModel,
            setLocationMode = modeEnum,
            onDismiss = { navController.popBackStack() },
        )
    }

    // Navigating here starts PridaTiaActivity rather than showing a composable in this nav host.
    activity("settings/my_topics") {
        activityClass = PridaTiaActivity::class
    }

    composable(route = "settings/notifications") {
        val notificationViewModel = hiltViewModel<DynamicTopicsViewModel>()
        DynamicTopicsRoute(
            notificationViewModel,
            navController,
        )
    }

    composable(route = "settings/notifications/states") {
        val viewModel = hiltViewModel<StateTopicsViewModel>()
        TopicSettingsRoute(viewModel, navController)
    }

    // Opens the system app-details settings screen
    activity(route = "settings/weblinks") {
        // The data is a package: URI that names the app whose details page the system shows.
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.parse("package:android.AbcApplication")
    }

    composable(route = "settings/terms_conditions") {
        val viewModel = hiltViewModel<CyroDexViewModel>()
        // Terms and privacy share one screen and differ only in the CyroDexType they pass.
        CyroDexScreen(
            viewModel = viewModel,
            cyroDexType = CyroDexType.TermsAndConditions,
            navController = navController,
        )
    }

    composable(route = "settings/privacy_policy") {
        val viewModel = hiltViewModel<CyroDexViewModel>()
        CyroDexScreen(
            viewModel = viewModel,
            cyroDexType = CyroDexType.PrivacyPolicy,
            navController = navController,
        )
    }
}

/**
 * Navigating to a route string that the graph does not contain throws IllegalArgumentException, so
 * each helper's string must match a registration above.
 */
fun NavController.openVideoSettings() = navigate("settings/video_settings")

fun NavController.openDarkTheme() = navigate("settings/dark_theme")

fun Context.openCustomTab(url: String) {
    // Parses the string and hands it to the imported Uri overload of openCustomTab.
    openCustomTab(Uri.parse(url))
}

/**
 * Starts PridaTiaActivity through the activity destination rather than showing a composable.
 */
fun NavController.openMyTopics() = navigate("settings/my_topics")

fun NavController.openNotifications() = navigate("settings/notifications")

fun NavController.openNotificationStates() = navigate("settings/notifications/states")

fun NavController.openPrivacyPolicy() = navigate("settings/privacy_policy")

fun NavController.openSaved() = navigate("settings/saved")

/**
 * For example, FeedSection.LocalNews produces the route "settings/location/LocalNews".
 */
fun NavController.openLocationSettings(mode: FeedSection) = navigate("settings/location/$mode")

fun Context.openUrlInBrowser(urlString: String) {
    // ACTION_VIEW lets the system pick a handler for the URL. If no app can handle it,
    // startActivity throws ActivityNotFoundException.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
    startActivity(intent)
}

fun NavController.openTermsConditions() = navigate("settings/terms_conditions")

/**
 * Leaves the app for the system app-details settings screen.
 */
fun NavController.openWeblinks() = navigate("settings/weblinks")

fun NavController.openTopStoriesEdition() = navigate("settings/top_stories_edition")

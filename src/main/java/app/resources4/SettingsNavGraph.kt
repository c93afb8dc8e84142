/*
 * Registers the three settings destinations on a navigation graph, mapping each route string to
 * its screen content from SettingsScreens.
 */
package app.resources4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Navigating to "settings", "settings/display" or "settings/notifications" only resolves once this
 * has run on the graph.
 */
fun NavGraphBuilder.addSettingsRoutes() {
    addSettingsRoot()
    addDisplaySettingsRoute()
    addNotificationSettingsRoute()
}

fun NavGraphBuilder.addDisplaySettingsRoute() {
    composable("settings/display", content = SettingsScreens.displayScreen)
}

fun NavGraphBuilder.addNotificationSettingsRoute() {
    composable("settings/notifications", content = SettingsScreens.notificationsScreen)
}

fun NavGraphBuilder.addSettingsRoot() {
    composable("settings", content = SettingsScreens.settingsScreen)
}

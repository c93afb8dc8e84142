/*
 * Registers the settings screen, whose single enum argument picks the sub-screen. Four deep links
 * point to it, and two of them omit the destination. A helper navigates to it by route, and a
 * bundle extension reads the chosen destination back.
 */
package app.deeplink

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import app.resources.StringResources
import app.settings.SettingsFragment

/**
 * Falls back to SETTINGS when the bundle has no destination.
 */
fun Bundle.getSettingsDestination(): SettingsDestination {
    return BundleCompat.getParcelable(this, "destination", SettingsDestination::class.java)
        ?: SettingsDestination.SETTINGS
}

fun NavController.navigateToSettings(destination: SettingsDestination = SettingsDestination.SETTINGS) {
    // The enum's name forms the segment, for example "settings/MY_TOPICS", which EnumType parses
    // back.
    navigate("settings/$destination")
}

fun NavGraphBuilder.addSettingsDestination(context: Context) {
    fragment<SettingsFragment>("settings/{destination}") {
        label = context.getString(StringResources.menu_settings)
        argument("destination") {
            configureSettingsArgument()
        }
        // Deep links without a destination segment get the SETTINGS default.
        deepLink("portalapp://home/settings")
        deepLink("portalapp://home/settings/{destination}")
        deepLink("https://portal.example/home/settings")
        deepLink("https://portal.example/home/settings/{destination}")
    }
}


fun NavArgumentBuilder.configureSettingsArgument() {
    type = NavType.EnumType(SettingsDestination::class.java)
    nullable = false
    defaultValue = SettingsDestination.SETTINGS
}

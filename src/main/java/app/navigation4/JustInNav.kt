/*
 * Registers the Just In section as a nested "just_in" graph whose single start destination "list"
 * shows JustInFragment, opened from one app-scheme and one web deep link.
 */
package app.navigation4

import android.content.Context
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.navigation
import androidx.navigation.fragment.fragment
import androidx.navigation.navDeepLink
import justin3.JustInFragment
import app.resources.StringResources

// Just in

fun NavGraphBuilder.registerJustIn(context: Context) {
    navigation(
        startDestination = "list",
        route = "just_in",
        deepLinks = listOf(
            navDeepLink { justInAppLink() },
            navDeepLink { justInWebLink() }
        )
    ) {
        addJustInDestination(context)
    }
}

fun NavDeepLinkDslBuilder.justInAppLink() {
    uriPattern = "exampleapp://home/just_in"
}

fun NavDeepLinkDslBuilder.justInWebLink() {
    uriPattern = "https://news.example/home/just_in"
}

fun NavGraphBuilder.addJustInDestination(context: Context) {
    fragment<JustInFragment>("list") {
        label = context.getString(StringResources.menu_justin)
    }
}

/**
 * Exact match on the graph route: "list" itself never equals "just_in", so selection comes from
 * its parent graph in hierarchy.
 */
fun NavDestination.isJustInSelected() =
    hierarchy.any { it.route == "just_in" }

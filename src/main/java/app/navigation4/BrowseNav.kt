/*
 * Builds the Browse section of the navigation graph: a nested graph routed "browse/{tab}" whose
 * start destination is the BrowseComposeFragment at "pager", reachable from four deep-link
 * patterns on the app scheme and the web host. The tab argument defaults to TOPICS, and
 * getBrowseTab reads it back from a Bundle with the same fallback. isBrowseSelected checks the
 * destination and its parent graphs, so a screen inside the nested graph counts as Browse.
 */
package app.navigation4

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.navigation
import androidx.navigation.fragment.fragment
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.browse.BrowseComposeFragment
import app.resources.StringResources

// Browse

fun NavGraphBuilder.registerBrowse(context: Context) {
    navigation(
        startDestination = "pager",
        route = "browse/{tab}",
        arguments = listOf(
            navArgument("tab") {
                // EnumType parses the {tab} path segment of a matching deep link into a BrowseTab
                // constant.
                type = NavType.EnumType(BrowseTab::class.java)
                nullable = false
                defaultValue = BrowseTab.TOPICS
            }
        ),
        deepLinks = listOf(
            navDeepLink { browseAppLink() },
            navDeepLink { browseTabAppLink() },
            navDeepLink { browseWebLink() },
            navDeepLink { browseTabWebLink() }
        )
    ) {
        addBrowseDestination(context)
    }
}

fun NavDeepLinkDslBuilder.browseAppLink() {
    uriPattern = "exampleapp://home/browse"
}

fun NavDeepLinkDslBuilder.browseTabAppLink() {
    uriPattern = "exampleapp://home/{tab}"
}

fun NavDeepLinkDslBuilder.browseWebLink() {
    uriPattern = "https://news.example/home/browse"
}

fun NavDeepLinkDslBuilder.browseTabWebLink() {
    uriPattern = "https://news.example/home/{tab}"
}

fun NavGraphBuilder.addBrowseDestination(context: Context) {
    fragment<BrowseComposeFragment>("pager") {
        label = context.getString(StringResources.menu_browse)
    }
}

/**
 * Falls back to TOPICS when getParcelable finds no BrowseTab under "tab".
 */
fun Bundle.getBrowseTab() = BundleCompat.getParcelable(this, "tab", BrowseTab::class.java) ?: BrowseTab.TOPICS

fun NavDestination.isBrowseSelected() =
    hierarchy.any { it.route?.contains("browse") == true }

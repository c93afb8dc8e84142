/*
 * Registers the Top Stories section as a nested "top_stories" graph that starts at the "feed"
 * TopStoriesFragment and opens from an app-scheme or web deep link to home/top_stories.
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
import app.resources.StringResources
import topstories.TopStoriesFragment

// Top stories

fun NavGraphBuilder.registerTopStories(context: Context) =
    navigation(
        startDestination = "feed",
        route = "top_stories",
        deepLinks = listOf(
            navDeepLink { topStoriesAppLink() },
            navDeepLink { topStoriesWebLink() }
        )
    ) {
        addTopStoriesDestination(context)
    }

fun NavDeepLinkDslBuilder.topStoriesAppLink() {
    uriPattern = "exampleapp://home/top_stories"
}

fun NavDeepLinkDslBuilder.topStoriesWebLink() {
    uriPattern = "https://news.example/home/top_stories"
}

fun NavGraphBuilder.addTopStoriesDestination(context: Context) {
    fragment<TopStoriesFragment>("feed") {
        // The label comes from a string resource, so a Context is needed when the graph is built.
        label = context.getString(StringResources.menu_top_stories)
    }
}

fun NavDestination.isTopStoriesSelected() =
    hierarchy.any { it.route == "top_stories" }

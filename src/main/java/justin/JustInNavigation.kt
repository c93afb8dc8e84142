/*
 * Registers the Just In destination in a Compose navigation graph, reachable both by the route
 * string and by five https deep-link patterns. It also offers a NavController extension that
 * navigates to the same route. Each navDeepLink builder block hands its receiver to a private
 * helper that sets only its uriPattern. When the destination is composed, a Hilt-provided
 * JustInViewModel becomes the JustInScreen state.
 */
package justin

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import justin2.JustInScreen

fun NavGraphBuilder.addJustInRoute(
    isOptionsButtonEnabled: Boolean,
) {
    composable(
        route = JUST_IN_ROUTE,
        deepLinks = listOf(
            navDeepLink {
                addNewsDeepLink(this)
            },
            navDeepLink {
                addWwwDeepLink(this)
            },
            navDeepLink {
                addNewsAppDeepLink(this)
            },
            navDeepLink {
                addMobileDeepLink(this)
            },
            navDeepLink {
                addDevelopDeepLink(this)
            },
        ),
    ) {
        // hiltViewModel scopes the instance to this back stack entry, so recomposition reuses the
        // same JustInViewModel instead of building a new one.
        val justInViewModel = hiltViewModel<JustInViewModel>()

        JustInScreen(
            state = justInViewModel,
            showLoadingItems = isOptionsButtonEnabled,
        )
    }
}

/**
 * composable registration and navigateToJustIn both read this constant, so a change keeps them
 * matched; deep links match on uriPattern instead.
 */
internal const val JUST_IN_ROUTE = "justIn"

private fun addNewsDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "https://publisher.example/news/justin"
}

private fun addWwwDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "https://www.publisher.example/news/justin"
}

private fun addNewsAppDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "https://newsapp.publisher.example/news/justin"
}

private fun addMobileDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "https://mobile.publisher.example/news/justin"
}

private fun addDevelopDeepLink(navDeepLink: NavDeepLinkDslBuilder) {
    navDeepLink.uriPattern = "https://develop.news-web-developer.presentation-layer.publisher-test.example/news/justin"
}

fun NavController.navigateToJustIn(navOptions: NavOptions) {
    this.navigate(JUST_IN_ROUTE, navOptions)
}

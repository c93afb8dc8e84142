/*
 * Registers a composable web view screen under a route with a required contact id. The screen is
 * reachable by in-app navigation or by an https deep link, and its state comes from a
 * Hilt-provided WebViewViewModel.
 */
package app.webview2

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.screen2.StatefulScreen

val contactIdArgument: NamedNavArgument =
    navArgument("contact_id", ::configureContactIdArgument)

private val feedbackRoute =
    "webview/contact//{${contactIdArgument.name}}"

private fun configureContactIdArgument(argument: NavArgumentBuilder) {
    argument.type = NavType.StringType
    argument.nullable = false
}

fun NavGraphBuilder.addWebViewDestination() {
    composable(
        route = feedbackRoute,
        arguments = listOf(contactIdArgument),
        deepLinks = listOf(navDeepLink(::configureDeepLink)),
        content = {
            val viewModel = hiltViewModel<WebViewViewModel>()
            StatefulScreen(state = viewModel)
        },
    )
}

// The deep link passes the contact id as the "id" query parameter
private fun configureDeepLink(deepLink: NavDeepLinkDslBuilder) {
    deepLink.uriPattern = "https://newsapp.example/news/contact/feedback/?id={${contactIdArgument.name}}"
}

/*
 * Composable body for the web view destination. It obtains WebViewScreenViewModel through Hilt,
 * scoped to the current navigation entry, and passes it to StatefulScreen as the screen state.
 */
package app.webview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.screen2.StatefulScreen

object WebViewRouteContent {
    @Composable
    fun renderWebView(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val viewModel =
            hiltViewModel<WebViewScreenViewModel>()
        StatefulScreen(state = viewModel)
    }
}

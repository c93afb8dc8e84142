/*
 * Exposes the navigation content lambda for the web view route, forwarding its
 * AnimatedContentScope receiver and back stack entry to renderWebView.
 */
package app.webview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object WebViewComposables {
    val webViewComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backstackEntry -> WebViewRouteContent.renderWebView(this, backstackEntry) }
}

/*
 * Turns the fragment's argument bundle into a URL and shows it with webContent. A null bundle
 * gives a null URL, which shows the error panel without retry.
 */
package app.screen

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.deeplink.rewriteAuthorityToNewsapp

@Suppress("FunctionName")
@Composable
internal fun navigationHost(navController: NavController, navArguments: Bundle?) {
    val url = navArguments?.let { rewriteAuthorityToNewsapp(it) }
    webContent(
        url = url,
        navController = navController,
    )
}

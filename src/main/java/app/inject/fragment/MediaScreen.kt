/*
 * Wraps VideoPlayerScreen in ThemedPreview and passes the navigation controller straight through.
 */
package app.inject.fragment

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import theme2.ThemedPreview

@Composable
fun MediaScreen(
    navController: NavController,
) {
    ThemedPreview {
        VideoPlayerScreen(navController = navController)
    }
}

/*
 * Supplies the home route's content: it gets a HomeScreenStateViewModel through Hilt and passes it
 * to WebPageScreen, ignoring the back-stack entry argument.
 */
package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry

object HomeComposables {
    val homeRouteContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val homeViewModel = hiltViewModel<HomeScreenStateViewModel>()

        WebPageScreen(homeViewModel)
    }
}

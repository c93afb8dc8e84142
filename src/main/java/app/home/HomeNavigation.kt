/*
 * Both extensions hard-code the literal "home" route. One registers the destination with the home
 * content and the other navigates there, so both strings must stay identical.
 */
package app.home

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

fun NavController.navigateToHome(navOptions: NavOptions) {
    navigate("home", navOptions)
}

fun NavGraphBuilder.addHomeDestination() {
    composable(
        "home",
        content = HomeComposables.homeRouteContent
    )
}

/*
 * Registers the "search" route, building SearchScreen with a Hilt-provided WeatherViewModel and
 * passing pagingEnable as showSkeletons.
 */
package app.search3

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addSearchDestination(pagingEnable:Boolean) {
    composable(
        route = "search",
        content = { entry ->
            val viewModel: WeatherViewModel = hiltViewModel()
            SearchScreen(viewModel,showSkeletons = pagingEnable)
        }
    )
}

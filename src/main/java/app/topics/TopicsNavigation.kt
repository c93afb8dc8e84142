package app.topics

import ads.topics.TopicsScreen
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.compose.composable

/**
 * Registers the "topics" route and passes showBottomBar to TopicsScreen unchanged.
 */
fun NavGraphBuilder.addTopicsRoute(showBottomBar: Boolean) {
    composable("topics") {
        // The view model comes from the entry's store and Hilt's factory, with the entry's
        // default creation extras.
        val viewModel = hiltViewModel<TopicsViewModel>()
        TopicsScreen(viewModel, showTitle = showBottomBar)
    }
}

/**
 * This route string must match the one registered in addTopicsRoute.
 */
fun NavController.navigateToTopics(navOptions: NavOptions) {
    navigate("topics", navOptions)
}

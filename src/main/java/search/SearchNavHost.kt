/*
 * Builds screen state from the view model, supplied by Hilt by default, and the nav controller,
 * then renders the search screen.
 */
package search

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

@Composable
fun SearchNavHost(
    navController: NavController,
    viewModel: SearchViewModel = hiltViewModel(),
) {
    val screenState = rememberSearchScreenState(viewModel, navController)

    SearchScreen(searchScreenState = screenState)
}

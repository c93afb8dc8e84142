/*
 * Draws the topic notification settings screen. The route collects the view model's list load
 * state with lifecycle awareness and passes it to a stateless content composable. That composable
 * shows the list, a loading indicator or an error view inside a scaffold whose top bar handles
 * back presses. Switch changes go back as a topic id and a boolean to the view model's
 * updateSubscriptionForTopic.
 */
package app.topics4

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import rf.BackPressedScreen
import rf.ErrorState
import rf.ListLoadState
import rf.ListLoadState.FailedState
import rf.ListLoadState.LoadedState
import rf.ListLoadState.LoadingState
import rf.LoadingIndicator
import app.ui.components.ShowNoNetworkSnackbar
import androidx.navigation.NavController

@Composable
fun TopicSettingsContent(
    onBackClicked: () -> Unit,
    stateTopicsList: ListLoadState<StateTopicSubscription>,
    onTopicSubscriptionChanged: (String, Boolean) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val snackbarHostState = scaffoldState.snackbarHostState

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { BackPressedScreen(onBackClicked) },
        content = {
            when (stateTopicsList) {
                is LoadedState -> TopicSubscriptionList(
                    topicsList = stateTopicsList.items,
                    onTopicSubscriptionChanged = onTopicSubscriptionChanged
                )
                LoadingState -> LoadingIndicator()
                FailedState -> ErrorState { }
            }
        }
    )
    // Called after the scaffold so the no-network snackbar shows through the scaffold's own host
    // state remembered above.
    ShowNoNetworkSnackbar(snackbarHostState)
}

@Composable
fun TopicSettingsRoute(
    viewModel: StateTopicsViewModel = viewModel(),
    navController: NavController
) {
    // The by delegate reads the collected State, so each new emitted list state recomposes this
    // route and the content below it.
    val topicsState by viewModel.state.collectAsStateWithLifecycle()

    TopicSettingsContent(
        onBackClicked = { navController.popBackStack() },
        stateTopicsList = topicsState,
        onTopicSubscriptionChanged = viewModel::updateSubscriptionForTopic
    )
}

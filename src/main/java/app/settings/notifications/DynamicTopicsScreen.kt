/*
 * Shows the notification topics settings screen. The route reads topic state from the view model's
 * StateFlow and wires back navigation, subscription toggles and the states row to the navigation
 * controller and view model. The stateless content then picks a loading indicator, an error view
 * or the topic list from that state, and adds a no-network snackbar.
 */
package app.settings.notifications

import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.settings.openNotificationStates
import rf.BackPressedScreen
import rf.ErrorState
import rf.ListLoadState
import rf.LoadingIndicator
import app.ui.components.ShowNoNetworkSnackbar

@Composable
fun DynamicTopicsContent(
    onBackPressed: () -> Unit,
    topicsList: ListLoadState<TopicListItem>,
    onTopicSubscriptionChanged: (String, Boolean) -> Unit,
    onStatesClicked: () -> Unit
) {
    // Remembered so one snackbar host state survives recomposition and is shared by the Scaffold
    // and the no-network snackbar.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { BackPressedScreen(onBackPressed) },
        content = {
            when (topicsList) {
                ListLoadState.LoadingState -> LoadingIndicator()
                ListLoadState.FailedState -> ErrorState {}
                is ListLoadState.LoadedState -> TopicsList(topicsList = topicsList.items, onTopicSubscriptionChanged = onTopicSubscriptionChanged, onClick = onStatesClicked)
            }
        }
    )
    // Sits outside the Scaffold but posts to its snackbar host, so the message appears inside this
    // screen.
    ShowNoNetworkSnackbar(snackbarHostState = scaffoldState.snackbarHostState)
}

@Composable
fun DynamicTopicsRoute(viewModel: DynamicTopicsViewModel = hiltViewModel(), navController: NavController) {

    DynamicTopicsContent(
        onBackPressed = { navController.popBackStack() },
        topicsList = viewModel.getTopicsState().collectAsStateWithLifecycle().value,
        onTopicSubscriptionChanged = viewModel::updateSubscriptionForTopic,
        onStatesClicked = { navController.openNotificationStates() }
    )
}

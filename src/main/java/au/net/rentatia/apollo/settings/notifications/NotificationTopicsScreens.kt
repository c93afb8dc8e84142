/*
 * Two Compose screens, each of which gets its view model from Hilt and collects that model's list
 * load state only while the lifecycle is active. Each screen shows a loading indicator, an error
 * state or the loaded list of switches, and every switch change goes to the view model's
 * updateSubscriptionForTopic. Only the notification screen also passes a row action, which starts
 * StateTopicsActivity.
 */
package au.net.rentatia.apollo.settings.notifications

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.notifications.DynamicTopicsViewModel
import app.settings.notifications.TopicsList
import app.topics4.StateTopicsViewModel
import app.topics4.TopicSubscriptionList
import rf.ErrorState
import rf.ListLoadState
import rf.LoadingIndicator

/** The notification topics' switches; the states row opens the state topics. */
@Composable
fun NotificationSettingsScreen(modifier: Modifier = Modifier) {
    val viewModel = hiltViewModel<DynamicTopicsViewModel>()
    val context = LocalContext.current
    // The state is bound to topics so that the loaded branch can smart-cast to LoadedState and
    // read its items; the when runs again on every new emission.
    when (val topics = viewModel.getTopicsState().collectAsStateWithLifecycle().value) {
        ListLoadState.LoadingState -> LoadingIndicator()
        ListLoadState.FailedState -> ErrorState {}
        is ListLoadState.LoadedState -> TopicsList(modifier, topics.items, viewModel::updateSubscriptionForTopic) {
            // The activity is started from the context of the composition, so no extra intent
            // flags are set.
            context.startActivity(Intent(context, StateTopicsActivity::class.java))
        }
    }
}

/** The state topics' switches. */
@Composable
fun StateTopicsScreen(modifier: Modifier = Modifier) {
    val viewModel = hiltViewModel<StateTopicsViewModel>()
    when (val topics = viewModel.state.collectAsStateWithLifecycle().value) {
        ListLoadState.LoadingState -> LoadingIndicator()
        ListLoadState.FailedState -> ErrorState {}
        is ListLoadState.LoadedState -> TopicSubscriptionList(modifier, topics.items, viewModel::updateSubscriptionForTopic)
    }
}

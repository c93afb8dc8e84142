/*
 * Renders topic subscriptions as a lazy column of rows, each with a title and an asynchronous
 * switch driven by its subscription state. The list wraps the screen's callback, which takes a
 * topic id and a boolean, into a boolean-only callback for each row.
 */
package app.topics4

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.settings.notifications.toSwitchState
import app.topics4.ui.toggleableSubscription
import app.topics4.ui.withStateSemantics
import app.ui.components.AsyncSwitch
import app.ui.components.TitleRow

@Composable
fun TopicSubscriptionItem(
    topic: StateTopicSubscription,
    onSubscriptionChanged: (Boolean) -> Unit,
) {
    // Both the whole row, through toggleableSubscription, and the switch report changes through
    // the same callback, so either one reaches the caller.
    TitleRow(
        modifier = Modifier.toggleableSubscription(topic.subscriptionState, onSubscriptionChanged),
        title = { Text(text = stringResource(id = topic.name)) },
        actions = {
            AsyncSwitch(
                toggleableState = topic.subscriptionState.toSwitchState(),
                onCheckedChange = onSubscriptionChanged,
                modifier = Modifier.withStateSemantics(topic.subscriptionState)
            )
        }
    )
}

@Composable
fun TopicSubscriptionList(
    modifier: Modifier = Modifier,
    topicsList: List<StateTopicSubscription>,
    onTopicSubscriptionChanged: (String, Boolean) -> Unit
) {
    LazyColumn(
        modifier = modifier,
    ) {
        items(
            items = topicsList,
            key = { it.topicId },
            itemContent = { topic ->
                TopicSubscriptionItem(topic) { isSubscribed ->
                    onTopicSubscriptionChanged(topic.topicId, isSubscribed)
                }
                Divider()
            }
        )
    }
}

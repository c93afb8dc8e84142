/*
 * Renders a lazy column of topic rows and a states row, each followed by a divider. TopicsList
 * picks a row per item type. A topic row reports toggles from the switch or the row itself through
 * onTopicSubscriptionChanged, together with that topic's id. The states row calls onClick.
 */
package app.settings.notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.AsyncSwitch
import app.ui.components.TitleRow
import app.topics4.ui.toggleableSubscription
import app.topics4.ui.withStateSemantics

@Composable
private fun StatesRow(onClick: () -> Unit) {
    TitleRow(
        modifier = Modifier.clickable(onClick = onClick),
        title = { Text("All topics") },
        navigation = { Text("Subscription states") },
    )
}

@Composable
private fun TopicRow(topic: TopicListItem.Topic, onSubscriptionChanged: (Boolean) -> Unit) {
    // The whole row and the switch both report changes through the same callback, and both are
    // given the topic's subscriptionState.
    TitleRow(
        modifier = Modifier.toggleableSubscription(topic.subscriptionState, onSubscriptionChanged),
        title = { Text(topic.name) },
        navigation = { Text(topic.description) },
        actions = {
            AsyncSwitch(
                toggleableState = topic.subscriptionState.toSwitchState(),
                onCheckedChange = { onSubscriptionChanged(it) },
                modifier = Modifier.withStateSemantics(topic.subscriptionState),
            )
        },
    )
}

@Composable
fun TopicsList(
    modifier: Modifier = Modifier,
    topicsList: List<TopicListItem>,
    onTopicSubscriptionChanged: (String, Boolean) -> Unit,
    onClick: () -> Unit = {},
) {
    LazyColumn(modifier = modifier) {
        // Keys come from topicIdOrStatesRow and must stay unique within the list, so a topicId
        // equal to STATES_ROW would collide with the states row.
        items(
            topicsList,
            key = { it.topicIdOrStatesRow() },
        ) { topic ->
            when (topic) {
                is TopicListItem.Topic -> TopicRow(
                    topic = topic,
                    onSubscriptionChanged = { checked -> onTopicSubscriptionChanged(topic.topicId, checked) }
                )
                is TopicListItem.StatesRow -> StatesRow(onClick = onClick)
            }
            Divider()
        }
    }
}

/*
 * Builds a scrollable notification-topic settings list with an onboarding header, then the
 * surfaced topics, a divider and the remaining topics, each shown as a titled row with a switch.
 * topicLists hosts the LazyColumn, and populateTopicLists fills it. Each row is drawn by
 * subscriptionToggle, which reports only the new boolean; the list code adds the topic's id before
 * calling the caller's callback. No state is kept here, so every row shows the subscriptionState
 * the caller passes in.
 */
package app.hilt.fragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.renrifen.resolveComposable
import app.resources.DrawableIds
import app.resources.StringResources
import app.settings.notifications.toSwitchState
import rf.withStateSemantics
import rf.withToggleClick
import app.ui.components.AsyncSwitch
import app.ui.components.TitleRow

@Composable
private fun subscriptionToggle(
    topic: NotificationTopicViewState,
    onSubscriptionChanged: (Boolean) -> Unit,
) {
    // The row modifier and the switch get the same callback and state. If the title resolves to
    // null, orEmpty shows an empty label instead.
    TitleRow(
        modifier = Modifier.withToggleClick(
            topic.subscriptionState,
            onSubscriptionChanged,
        ),
        actions = {
            AsyncSwitch(
                toggleableState = topic.subscriptionState.toSwitchState(),
                modifier = Modifier.withStateSemantics(topic.subscriptionState),
                onCheckedChange = { onSubscriptionChanged(it) },
            )
        },
        title = {
            Text(topic.title.resolveComposable().orEmpty())
        },
    )
}

@Composable
fun topicLists(
    surfacedTopics: List<NotificationTopicViewState>,
    remainingTopics: List<NotificationTopicViewState>,
    onTopicSubscriptionChanged: (String, Boolean) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
    ) {
        populateTopicLists(
            surfacedTopics = surfacedTopics,
            remainingTopics = remainingTopics,
            onTopicSubscriptionChanged = onTopicSubscriptionChanged,
        )
    }
}

private fun LazyListScope.populateTopicLists(
    surfacedTopics: List<NotificationTopicViewState>,
    remainingTopics: List<NotificationTopicViewState>,
    onTopicSubscriptionChanged: (String, Boolean) -> Unit,
) {
    // The header is always the first item, so with both lists empty the screen still shows the
    // header and the divider.
    item {
        notificationsOnboarding()
    }
    // Keys are topicIds, and LazyColumn rejects duplicate keys. An id that appears in both lists,
    // or twice in one, would fail.
    items(
        key = { index: Int -> surfacedTopics[index].topicId },
        count = surfacedTopics.size,
        contentType = { null },
    ) { index ->
        val topic = surfacedTopics[index]
        // The lambda captures this row's topic, so toggling the third surfaced row sends that
        // topic's id with the new value.
        subscriptionToggle(
            topic = topic,
            onSubscriptionChanged = { subscribed ->
                onTopicSubscriptionChanged(topic.topicId, subscribed)
            },
        )
    }
    // The divider is added whether or not either list is empty.
    item {
        HorizontalDivider()
    }
    items(
        key = { index: Int -> remainingTopics[index].topicId },
        count = remainingTopics.size,
        contentType = { null },
    ) { index ->
        val topic = remainingTopics[index]
        subscriptionToggle(
            topic = topic,
            onSubscriptionChanged = { subscribed ->
                onTopicSubscriptionChanged(topic.topicId, subscribed)
            },
        )
    }
}

@Composable
internal fun notificationsOnboarding() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative, so the message text below
        // carries the meaning for accessibility.
        Icon(
            painter = painterResource(id = DrawableIds.ic_onboarding_notifications),
            contentDescription = null,
        )
        Text(
            text = stringResource(StringResources.onboarding_notifications_message),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

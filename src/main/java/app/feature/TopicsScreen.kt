/*
 * Renders a scrollable list of topics from the view model's topics flow, one row per topic with an
 * image, its name and a checkbox. Taps and checkbox changes go to the view model as topic ids. The
 * view model answers through its openTopic and error flows, which the screen collects and passes
 * on to its callbacks.
 */
package app.feature

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.error.MessageType
import coil.compose.AsyncImage

/**
 * Browse's topics tab: every topic with its image, a tap opens it and the box beside it follows or
 * unfollows it. Errors go to [onError].
 */
@Composable
fun TopicsScreen(
    viewModel: TopicsViewModel = hiltViewModel(),
    onError: (MessageType) -> Unit,
    onTopicSelected: (String) -> Unit,
) {
    // Each emission of the topics flow recomposes the list, and collection pauses while the
    // lifecycle is below STARTED.
    val topics by viewModel.topics.collectAsStateWithLifecycle()
    // Keyed on the view model and the callback, so a new onTopicSelected lambda cancels and
    // restarts the collector instead of an old captured lambda still being called.
    LaunchedEffect(viewModel, onTopicSelected) { viewModel.openTopic.collect { onTopicSelected(it) } }
    LaunchedEffect(viewModel, onError) { viewModel.error.collect { onError(it) } }

    LazyColumn {
        // Keying by id keeps each row's state with its topic when the list changes; duplicate ids
        // make LazyColumn throw.
        items(topics, key = { it.id }) { topic ->
            Row(
                Modifier.clickable { viewModel.onTopicClicked(topic.id) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null description leaves the image out of accessibility; the name comes from
                // the text beside it.
                AsyncImage(model = topic.imageUrl, contentDescription = null, modifier = Modifier.size(48.dp))
                Text(topic.name, Modifier.weight(1f).padding(horizontal = 16.dp))
                // The checkbox has no visible label, so this string with the topic's name becomes
                // its spoken description.
                val follow = stringResource(R.string.topics_follow_button, topic.name)
                // The new checked value is ignored: the view model toggles by id, and the box
                // changes only when topics emits again.
                Checkbox(
                    checked = topic.isSubscribed,
                    onCheckedChange = { viewModel.onSubscriptionClick(topic.id) },
                    modifier = Modifier.semantics { contentDescription = follow },
                )
            }
            Divider()
        }
    }
}

/*
 * Draws a titled, centred group of topics: a heading text, an 8 dp gap, then a TopicGrid. Clicks
 * from the grid arrive as an id and a name. The section adds the item's position in topicItems
 * before passing the click up, so callers receive id, name and index together.
 */
package ads.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.topics3.TopicItem
import kotlinx.collections.immutable.ImmutableList
import theme.titleStyle

object TopicsSection {
        /**
         * enabled defaults to false, and its only use here is as TopicGrid's
         * keepColumnsAtLargeFont flag.
         */
        @Composable
        fun TopicsSection(
            title: String,
            topicItems: ImmutableList<TopicItem>,
            onTopicClick: (id: String, name: String, index: Int) -> Unit,
            modifier: Modifier = Modifier,
            enabled: Boolean = false
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Marked as a heading in semantics so accessibility services can jump between
                // section titles.
                Text(
                    text = title,
                    modifier =
                    Modifier.padding(horizontal = 8.dp)
                        .semantics { heading() },
                    style = MaterialTheme.typography.titleStyle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Spacer(Modifier.height(8.dp))
                // The grid reports only id and name, so the index is found by searching topicItems
                // for the first item with that id. With duplicate ids the first position is
                // reported, and an id not in the list gives -1.
                TopicGrid(
                    topicItems = topicItems,
                    onTopicClick = { id, name ->
                        onTopicClick(id, name, topicItems.indexOfFirst { it.id == id })
                    },
                    keepColumnsAtLargeFont = enabled,
                )
            }
        }
    }

/*
 * Lays out topic names in a grid of equal-width cells and reports the tapped topic's id and name
 * through onTopicClick. TopicGrid gets the column count from columnCount, splits the list into
 * rows of that size and gives every label and filler spacer the same weight.
 */
package ads.topics

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.topics3.TopicItem
import kotlinx.collections.immutable.ImmutableList

@Composable
fun TopicGrid(topicItems: ImmutableList<TopicItem>,
              onTopicClick: (String,String) -> Unit,
              modifier: Modifier = Modifier,
              keepColumnsAtLargeFont: Boolean = false)
{
  val spacing = 16.dp

  Column {
    // columnCount reads composition locals, so it must be called inside a composable.
    val columns = columnCount(keepColumnsAtLargeFont)

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
      // With 7 topics and 3 columns, chunked gives rows of 3, 3 and 1, and the last row gets 2
      // spacers.
      topicItems
        .chunked(columns)
        .forEach { topics ->
          Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Top) {
            // Each cell gets weight 1, so cells split what is left of the row after the 16dp gaps.
            topics.forEach { topic -> TopicLabel(
              topic.name,
              Modifier
                .clickable(onClick = { onTopicClick(topic.id,topic.name) })
                .padding(horizontal = spacing / 2, vertical = spacing)
                .weight(1f)) }
            // Fill the last row so every label keeps the same width
            repeat(columns - topics.size) { Spacer(Modifier.weight(1f)) }
          }
        }
    }
  }
}

// One column at large font scale unless told otherwise, else as many 156dp columns as fit, between 1 and 4
@Composable
fun columnCount(keepColumnsAtLargeFont: Boolean): Int {
  val largeFont = LocalDensity.current.fontScale >= 1.3f
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  // Dp divided by Dp gives a Float: 412dp gives 2.64, so 2 columns; 700dp gives 4.48, capped at 4;
  // under 156dp gives 0, raised to 1.
  return if (largeFont && !keepColumnsAtLargeFont) 1
    else (screenWidthDp.dp / 156.dp).toInt().coerceIn(1, 4)
}

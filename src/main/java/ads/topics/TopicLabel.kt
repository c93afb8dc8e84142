/*
 * Shows one topic name as body1 text in the theme's onSurface colour, aligned to the start and
 * top.
 */
package ads.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun TopicLabel(name: String, modifier: Modifier = Modifier) {
  // fillMaxWidth is applied after the caller's modifier, so the row fills whatever width that
  // modifier allows.
  Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
  ) { Text(name, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body1) }
}

/*
 * Lays out a teaser's title and, when asked, its description beneath it, each as Material-themed
 * text in the onSurface color.
 */
package app.teaser2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StatusCard(
    state: TeaserState,
    modifier: Modifier = Modifier,
    showDescription: Boolean = false
) {
    Column(modifier = modifier) {
        // Only the title gets 12dp end padding, and the description has none.
        TitleText(title = state.title, modifier = Modifier.padding(end = 12.dp))

        // Defaults to false, so callers get a title-only card unless they opt in, and the 8dp
        // spacer appears only with the description.
        if (showDescription) {
            Spacer(modifier = Modifier.height(8.dp))
            DescriptionText(description = state.description)
        }
    }
}

/**
 * Applies the caller's modifier, unlike DescriptionText, which takes none.
 */
@Composable
fun TitleText(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.titleMedium
    )
}

@Composable
fun DescriptionText(description: String) {
    Text(
        text = description,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium
    )
}

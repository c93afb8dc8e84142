package app.apollo.ui

import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * List item with a title slot and optional leading, supporting and trailing slots.
 * The supporting slot is wrapped in its own text style.
 */
@Composable
fun ScaffoldWithSlots(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    floatingActionButton: (@Composable () -> Unit)? = null
) {
    // The title always fills the headline slot; leading, supporting and trailing slots are passed
    // as null when their parameter is null, so ListItem leaves them out.
    ListItem(
        headlineContent = @Composable {
            // Without a leading and a supporting slot the title gets its own style and color.
            val textStyle = if (navigationIcon == null && bottomBar == null) {
                MaterialTheme.typography.labelMedium.copy(color = MaterialTheme.colorScheme.onSurfaceVariant)
            } else {
                MaterialTheme.typography.labelLarge
            }
            // Title content inherits this style unless it sets its own.
            ProvideTextStyle(textStyle) { title() }
        },
        modifier = modifier,
        supportingContent = bottomBar?.let { barContent ->
            @Composable {
                // This style reaches only the supporting content, not the title.
                ProvideTextStyle(MaterialTheme.typography.bodyMedium) { barContent() }
            }
        },
        leadingContent = navigationIcon?.let { iconContent ->
            @Composable { iconContent() }
        },
        trailingContent = floatingActionButton?.let { fabContent ->
            @Composable { fabContent() }
        },
    )
}

package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's bottom navigation bar: the design system's surface colour under a row of items.
 */
@Composable
fun ApolloBottomNavigation(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    BottomNavigation(modifier = modifier, backgroundColor = MaterialTheme.colors.surface, content = content)
}

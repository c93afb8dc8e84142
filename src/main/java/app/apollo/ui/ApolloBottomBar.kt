/*
 * Places a caller's navigation items inside NavigationBar and sets only the container color, taken
 * from the theme.
 */
package app.apollo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * NavigationBar with the theme's bar container color.
 */
@Composable
fun BottomBarContent(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // The content lambda runs in RowScope, which RowScope.ApolloNavigationBarItem requires.
    NavigationBar(
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainer,
        content = content,
    )
}

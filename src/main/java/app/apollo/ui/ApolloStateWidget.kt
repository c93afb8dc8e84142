/*
 * Draws the pull-to-refresh indicator in the theme's surfaceContainerHigh and onSurfaceVariant
 * colors. The caller owns the PullToRefreshState, which sets the indicator's position and
 * progress.
 */
package app.apollo.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Pull-to-refresh container drawn in the theme's colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StateWidgetContent(state: PullToRefreshState, modifier: Modifier = Modifier) {
    // The opt-in above is needed because this container is experimental Material 3 API.
    PullToRefreshContainer(
        state = state,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/*
 * Draws the bottom navigation bar with one item per top-level destination. An item is selected
 * when the current destination matches it, and its click passes that destination to the caller.
 */
package app.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import app.apollo.ui.BottomBarContent
import app.apollo.ui.ApolloNavigationBarItem

@Composable
fun ApolloNavigationBar(
    destinations: List<TopLevelDestination>,
    onNavigateToDestination: (TopLevelDestination) -> Unit,
    currentBackStackEntry: NavDestination?,
    modifier: Modifier = Modifier
) {
    BottomBarContent(modifier) {
        destinations.forEach { destination ->
            val selected = currentBackStackEntry.isDestinationInBackStack(destination)
            // The click lambda is remembered per callback and destination. Its identity then stays
            // stable across recompositions, and a new lambda is not created on every pass.
            ApolloNavigationBarItem(
                selected = selected,
                icon = destination.iconPainter(selected),
                label = stringResource(destination.labelId),
                onClick = remember(onNavigateToDestination, destination) { { onNavigateToDestination(destination) } }
            )
        }
    }
}

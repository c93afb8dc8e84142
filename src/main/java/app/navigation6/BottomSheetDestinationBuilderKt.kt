package app.navigation6

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import app.navigation6.BottomSheetNavigator.Destination

/**
 * Add the [Composable] to the [NavGraphBuilder].
 *
 * @param route route for the destination
 * @param arguments list of arguments to associate with destination
 * @param skipPartiallyExpanded a boolean indicating whether the sheet should start in the
 * expanded state
 * @param deepLinks list of deep links to associate with the destinations
 * @param content composable for the destination
 */
public fun NavGraphBuilder.addBottomSheet(
    route: String,
    skipPartiallyExpanded: Boolean = false,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) {
    // BottomSheetNavigator must already be added to the navigator provider, or this lookup throws.
    val navigator = provider[BottomSheetNavigator::class]
    val destination = Destination(
        navigator,
        skipPartiallyExpanded,
        content,
    ).also { destination ->
        destination.route = route
        // Each NamedNavArgument is split into its name and its NavArgument.
        arguments.forEach { (name, argument) ->
            destination.addArgument(name, argument)
        }
        deepLinks.forEach { deepLink ->
            destination.addDeepLink(deepLink)
        }
    }
    // Registers the destination in the graph being built, under the given route.
    addDestination(destination)
}

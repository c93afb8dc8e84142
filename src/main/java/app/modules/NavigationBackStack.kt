package app.modules

import androidx.navigation.NavDestination.Companion.hierarchy

// True when any destination in the hierarchy has a route containing the given destination's route.
fun androidx.navigation.NavDestination?.isDestinationInBackStack(
    destination: NavDestination,
): Boolean =
    this?.let { currentDestination ->
        currentDestination.hierarchy.any { navDestination ->
            navDestination.route?.contains(destination.route, ignoreCase = true) == true
        }
    } ?: false

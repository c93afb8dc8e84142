package app.navigation3

/**
 * Events stay pending until handed to onConsumed, which removes them.
 */
data class NavigationState(
    val events: List<NavigationEvent>,
    val onConsumed: (event: NavigationEvent) -> Unit
)

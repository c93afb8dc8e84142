/*
 * Pairs pending navigation events with the callback that removes one once handled.
 */
package app.navigation3

import au.net.rentatia.apollo.common.web.NavigationEvent

data class NavigationState(
    val events: List<NavigationEvent>,
    val onConsumed: (event: NavigationEvent) -> Unit
)

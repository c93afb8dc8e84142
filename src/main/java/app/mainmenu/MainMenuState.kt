/*
 * Snapshot the menu draws from, with a callback for navigation destination changes.
 */
package app.mainmenu

import androidx.navigation.NavDestination

data class MainMenuState(
    val items: List<MenuItemState>,
    val selectedItemIndex: Int,
    val showUnselectedLabels: Boolean,
    val onDestinationChanged: (NavDestination) -> Unit
)

/*
 * Holds the main menu's settings; kotlinx serialization stores it under a fixed serial name.
 */
package app.homescreen.menu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("au.net.rentatia.apollo.homescreen.mainmenu.data.MainMenuConfig")
data class MainMenuConfig(
    val showUnselectedLabels: Boolean,
    val items: List<MenuItemConfig>,
)

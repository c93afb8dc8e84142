/*
 * Serializable data for one home-screen menu entry: its title, icons for the default and selected
 * states, and the action taken when it is chosen.
 */
package app.homescreen.menu

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the encoded type name, so renaming or moving the class leaves the
 * format unchanged.
 */
@Serializable
@SerialName("au.net.rentatia.apollo.homescreen.mainmenu.data.MenuItemConfig")
data class MenuItemConfig(
    val title: String,
    val defaultIcon: IconConfig,
    val selectedIcon: IconConfig,
    val navigationAction: ActionConfig,
) {
    @Serializable
    @SerialName("au.net.rentatia.apollo.homescreen.mainmenu.data.MenuItemConfig.IconConfig")
    sealed class IconConfig {
        /**
         * A sealed subclass is encoded with its serial name as the type discriminator, so changing
         * "remoteSvg" or "localResource" breaks decoding of existing data.
         */
        @Serializable
        @SerialName("remoteSvg")
        data class RemoteSvg(val url: String) : IconConfig()

        @Serializable
        @SerialName("localResource")
        data class LocalResource(val name: String) : IconConfig()

        companion object
    }

    @Serializable
    @SerialName("au.net.rentatia.apollo.homescreen.mainmenu.data.MenuItemConfig.ActionConfig")
    sealed class ActionConfig {
        /**
         * The same discriminator rule holds for "route" and "deeplink".
         */
        @Serializable
        @SerialName("route")
        data class Route(val route: String) : ActionConfig()

        @Serializable
        @SerialName("deeplink")
        data class Deeplink(val url: String) : ActionConfig()

        companion object
    }

    companion object
}

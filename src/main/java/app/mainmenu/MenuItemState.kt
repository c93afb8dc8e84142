package app.mainmenu

/**
 * Represents the state of a single item in the main menu.
 */
data class MenuItemState(
    val title: String,
    val defaultIcon: MenuIcon,
    val selectedIcon: MenuIcon,
    val onClick: () -> Unit,
) {
  /**
   * An item's icon comes from a local drawable, a remote SVG, or none.
   */
  sealed class MenuIcon

  data class LocalDrawable(val id: Int) : MenuIcon()
  data class RemoteSvg(val url: String) : MenuIcon()
  object NoIcon : MenuIcon() // Used when a local icon name can't be resolved
}

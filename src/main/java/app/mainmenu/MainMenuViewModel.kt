/*
 * Builds the bottom menu's UI state from the remote menu config and keeps which item is selected
 * in step with the screen being shown. Each configured item becomes a title, two icons and a click
 * handler that posts a fixed navigation event. The menu state carries an onDestinationChanged
 * callback: when the caller reports a new destination, the callback works out the matching item
 * index and writes it into a private flow. Each write to that flow is folded into a fresh copy of
 * the state. The navigation state is passed through from the provider.
 */
package app.mainmenu

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.base.RemoteConfig
import app.homescreen.menu.MainMenuConfig
import app.homescreen.menu.MenuItemConfig
import app.navigation3.AppNavGraph
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.navigation3.NavigationState
import app.navigation3.NavigationStateProvider
import app.resources.DrawableIds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn

class MainMenuViewModel(navigationStateProvider: NavigationStateProvider) : ViewModel() {
  /**
   * Only the seven names listed resolve to a drawable; any other name gives null, which toMenuIcon
   * turns into NoIcon.
   */
  fun iconResourceByName(name: String): Int? =
    when (name) {
      "ic_just_in_filled" -> DrawableIds.ic_just_in_filled
      "ic_my_topics_active" -> DrawableIds.ic_my_topics_active
      "ic_browse_filled" -> DrawableIds.ic_browse_filled
      "ic_top_stories_filled" -> DrawableIds.ic_top_stories_filled
      "ic_just_in_outline" -> DrawableIds.ic_just_in_outline
      "ic_top_stories_outline" -> DrawableIds.ic_top_stories_outline
      "ic_browse_outline" -> DrawableIds.ic_browse_outline
      else -> null
    }

  /**
   * Until the first state arrives, collectors see an empty menu with no selection.
   * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
   * leaves.
   */
  val menuState: StateFlow<MainMenuState> =
    getMainMenuState(RemoteConfig.mainMenuConfig, navigationStateProvider::postNavigationEvent)
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue =
          MainMenuState(
            items = emptyList(),
            selectedItemIndex = -1,
            showUnselectedLabels = true,
            onDestinationChanged = {},
          ),
      )

  val navigationState: StateFlow<NavigationState> =
    navigationStateProvider.state.stateIn(
      scope = viewModelScope,
      started = SharingStarted.WhileSubscribed(5_000),
      initialValue = navigationStateProvider.initialState,
    )

  fun getMainMenuState(
    config: MainMenuConfig,
    postNavigationEvent: (NavigationEvent) -> Unit,
  ): Flow<MainMenuState> {
    // Item states and their click events are built once here, so later navigation never rebuilds
    // them.
    val itemStates = config.items.map { toMenuItemState(it, postNavigationEvent) }

    // -1 means no item is selected. It is also what findSelectedIndex returns when nothing
    // matches.
    val selectedItemIndex = MutableStateFlow(-1)

    val state =
      MainMenuState(
        items = itemStates,
        selectedItemIndex = selectedItemIndex.value,
        showUnselectedLabels = config.showUnselectedLabels,
        onDestinationChanged = { destination ->
          // We'll select menu item only when onscreen destination changes and it is not the
          // Article Bottom Sheet
          if (!AppNavGraph.isNordaDexDestination(destination)) {
            // A destination that matches no item sets -1 and clears the selection. Writing the
            // index that is already set emits nothing, because MutableStateFlow skips equal
            // values.
            selectedItemIndex.value = findSelectedIndex(destination, config.items)
          }
        },
      )

    // scan emits the base state first and then a copy for each index, starting with the flow's
    // initial -1. copy keeps the same items and callback, so only selectedItemIndex changes.
    return selectedItemIndex.scan(state) { state, selectedIndex ->
      state.copy(selectedItemIndex = selectedIndex)
    }
  }

  private fun toMenuItemState(
    config: MenuItemConfig,
    postNavigationEvent: (NavigationEvent) -> Unit,
  ): MenuItemState {

    val title = config.title
    val defaultIcon = config.defaultIcon.toMenuIcon()
    val selectedIcon = config.selectedIcon.toMenuIcon()
    val navigationEvent = config.navigationAction.toNavigationEvent()

    val onClick: () -> Unit = { postNavigationEvent(navigationEvent) }

    return MenuItemState(
      title = title,
      defaultIcon = defaultIcon,
      selectedIcon = selectedIcon,
      onClick = onClick,
    )
  }

  /**
   * Checks the destination and each of its parent graphs, and returns the first item that matches
   * any of them. For example, with items for browse and top stories, a destination nested inside
   * the browse graph gives 0.
   */
  private fun findSelectedIndex(
    destination: NavDestination,
    items: List<MenuItemConfig>,
  ): Int =
    items.indexOfFirst { item ->
      when (val action = item.navigationAction) {
        is MenuItemConfig.ActionConfig.Route ->
          destination.hierarchy.any {
            // Only the part before the first '/' is compared, so route "article/42" matches config
            // "article/{id}". A route with no '/' is compared whole.
            it.route != null && it.route!!.routesMatch(action.route)
          }
        is MenuItemConfig.ActionConfig.Deeplink ->
          destination.hierarchy.any { it.hasDeepLink(Uri.parse(action.url)) }
      }
    }

  // Compares only the part of each route before the first '/'
  private fun String.routesMatch(route: String): Boolean =
    substringBefore("/") == route.substringBefore("/")

  /**
   * A remote icon is passed through as its URL. A local name that can't be resolved falls back to
   * NoIcon.
   */
  private fun MenuItemConfig.IconConfig.toMenuIcon(): MenuItemState.MenuIcon =
    when (this) {
      is MenuItemConfig.IconConfig.LocalResource ->
        iconResourceByName(name)?.let { MenuItemState.LocalDrawable(it) }
          ?: MenuItemState.NoIcon
      is MenuItemConfig.IconConfig.RemoteSvg -> MenuItemState.RemoteSvg(url)
    }

  private fun MenuItemConfig.ActionConfig.toNavigationEvent(): NavigationEvent =
    when (this) {
      is MenuItemConfig.ActionConfig.Route -> NavigationEvent.Route(route)
      is MenuItemConfig.ActionConfig.Deeplink -> NavigationEvent.DeepLink(Uri.parse(url))
    }
}

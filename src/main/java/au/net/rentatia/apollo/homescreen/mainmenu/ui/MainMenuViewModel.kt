/*
 * Builds the main menu state the UI observes, and passes through the provider's navigation state.
 * Configured menu items are turned into items with icons and navigation callbacks. The UI reports
 * each new NavDestination through the state's onStateChanged callback. That callback writes a
 * private selected index, which is folded into copies of the menu state. The selected item is the
 * first configured item whose route or deep link matches the destination or one of its parents.
 */
package au.net.rentatia.apollo.homescreen.mainmenu.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import defaults.MainMenuDefaults
import destinations.isIgnoredByMainMenu
import k10.m_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import menuconfig.MainMenuConfig
import menuconfig.MainMenuItemConfig
import menustate.MainMenuState
import navigation.NavigationState
import navigation.NavigationStateProvider
import navigation.NavigationTarget
import resources.R

class MainMenuViewModel(
    navigationStateProvider: NavigationStateProvider,
) : ViewModel() {
    /**
     * Until the first upstream value arrives, collectors see an empty loading state whose
     * onStateChanged does nothing. WhileSubscribed(5000L) keeps the upstream running for five
     * seconds after the last collector leaves.
     */
    val mainMenuState: StateFlow<MainMenuState> =
        createMenuState(
            initialState = MainMenuDefaults.menuConfig(),
            onNavigate = navigationStateProvider::navigate,
        ).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = MainMenuState(menuItems = emptyList(), selectedIndex = -1, isLoading = true) {},
        )

    /**
     * Seeded with the provider's current state, so collectors get a real value before the observed
     * flow emits.
     */
    val navigationState: StateFlow<NavigationState> =
        navigationStateProvider.observeState().stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = navigationStateProvider.currentState(),
        )

    private fun createMenuState(initialState: MainMenuConfig, onNavigate: (NavigationTarget) -> Unit): Flow<MainMenuState> {
        // -1 means no item is selected. It stays -1 until a matching destination is reported.
        val selectedIndex = MutableStateFlow(-1)
        fun onStateChanged(destination: NavDestination) {
            // Ignored destinations leave the previous selection in place rather than clearing it.
            // Because a StateFlow drops equal values, reporting the same item again emits nothing.
            if (!isIgnoredByMainMenu(destination)) {
                selectedIndex.value = findSelectedIndex(destination, initialState.items)
            }
        }
        // The items and their callbacks are built once and shared by every emitted state; only
        // selectedIndex changes.
        val menuItems = initialState.items.map { it.toMenuItem(onNavigate) }
        // Each new selected index is folded into the latest menu state.
        return selectedIndex.scan(
            MainMenuState(
                menuItems = menuItems,
                selectedIndex = selectedIndex.value,
                isLoading = initialState.isLoading,
                onStateChanged = ::onStateChanged,
            ),
        ) { state, index -> state.copy(selectedIndex = index) }
    }

    /**
     * indexOfFirst returns -1 when nothing matches, so an unknown destination clears the
     * selection. When several items match, the earliest configured one wins.
     */
    private fun findSelectedIndex(
        destination: NavDestination,
        options: List<MainMenuItemConfig>,
    ): Int =
        options.indexOfFirst { option ->
            when (val target = option.link) {
                is MainMenuItemConfig.RouteLink ->
                    destination.hierarchy.any { parent ->
                        val route = parent.route
                        // Any level of the hierarchy can match, so a screen nested inside a menu
                        // item's graph still selects that item.
                        route != null && route.routesMatch(target.route)
                    }

                is MainMenuItemConfig.UriLink ->
                    destination.hierarchy.any { it.hasDeepLink(Uri.parse(target.uri)) }
            }
        }

    // Both routes are reduced by the same "/" split before being compared.
    private fun String.routesMatch(route: String): Boolean =
        m_2.U0(this, "/") == m_2.U0(route, "/")

    /**
     * The target is resolved once, and every tap reuses it.
     */
    private fun MainMenuItemConfig.toMenuItem(onNavigate: (NavigationTarget) -> Unit): MainMenuItem {
        val navigationTarget = link.toMenuTarget()
        return MainMenuItem(
            title = title,
            filledIcon = filledIcon.toMenuIcon(),
            outlineIcon = outlineIcon.toMenuIcon(),
            onNavigate = { onNavigate(navigationTarget) },
        )
    }

    private fun MainMenuItemConfig.IconSource.toMenuIcon(): MainMenuItem.Icon =
        when (this) {
            is MainMenuItemConfig.NamedIcon -> {
                // Unknown icon names fall back to NoIcon instead of failing.
                iconResourceFor(name)
                    ?.let { MainMenuItem.ResourceIcon(it) }
                    ?: MainMenuItem.NoIcon
            }
            is MainMenuItemConfig.RemoteIcon -> MainMenuItem.UrlIcon(url)
        }

    /**
     * A UriLink's string is parsed into a DeepLink target here. findSelectedIndex parses the same
     * string again on each comparison.
     */
    private fun MainMenuItemConfig.Link.toMenuTarget(): NavigationTarget =
        when (this) {
            is MainMenuItemConfig.RouteLink -> NavigationTarget.Route(route)
            is MainMenuItemConfig.UriLink -> NavigationTarget.DeepLink(Uri.parse(uri))
        }

    /**
     * Only names listed here resolve; any other name, including differences in case, returns null.
     */
    private fun iconResourceFor(name: String): Int? =
        when (name) {
            "ic_just_in_filled" -> R.drawable.ic_just_in_filled
            "ic_top_stories_filled" -> R.drawable.ic_top_stories_filled
            "ic_browse_filled" -> R.drawable.ic_browse_filled
            "ic_my_topics_active" -> R.drawable.ic_my_topics_active
            "ic_just_in_outline" -> R.drawable.ic_just_in_outline
            "ic_top_stories_outline" -> R.drawable.ic_top_stories_outline
            "ic_browse_outline" -> R.drawable.ic_browse_outline
            else -> null
        }
}

/*
 * Implements a navigator that shows each back stack entry as a Material 3 modal bottom sheet.
 * Pushes and pops go through the NavigatorState with transitions. The sheetContent composable
 * renders one entry, watches its sheet's visibility, and completes or pops the pending transition
 * once the sheet settles. isSheetActive gates the back stack and transition flows, so they emit
 * empty collections until onAttach has run and state is readable. visibleEntries exposes the top
 * entry, which a host can render with sheetContent.
 */
package app.navigation6

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * Navigator that navigates through modal bottom sheets.
 */
@Navigator.Name("BottomSheetNavigator")
public class BottomSheetNavigator : Navigator<BottomSheetNavigator.Destination>() {

    /**
     * Set to true in onAttach. flatMapLatest then switches from the empty placeholder flows to the
     * state's back stack and transitions.
     */
    private val isSheetActive = MutableStateFlow(false)

    /**
     * Both the back-press and dismiss-request paths start a pop with a transition. The visibility
     * callbacks finish it once the sheet has actually hidden.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    public val sheetContent: @Composable (NavBackStackEntry) -> Unit = { backStackEntry ->
        val saveableStateHolder = rememberSaveableStateHolder()
        val transitionInProgressEntries by buildTransitionsFlow().collectAsState(emptySet())
        val destination = backStackEntry.destination as Destination
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = destination.skipPartiallyExpanded
        )

        handleSheetVisibility(
            sheetState = sheetState,
            backStackEntry = backStackEntry,
            onSheetDisplay = { transitionInProgressEntries.forEach(state::markTransitionComplete) },
            onSheetDismiss = {
                if (backStackEntry in transitionInProgressEntries) {
                    // The sheet hid because a pop was already in progress, from a dismiss request
                    // or a back press, so that pop only needs completing.
                    state.markTransitionComplete(backStackEntry)
                } else {
                    // The sheet hid with no pending transition for this entry, so the entry is
                    // popped directly without saving its state.
                    state.pop(backStackEntry, false)
                }
            },
        )
        showSheet(
            backStackEntry = backStackEntry,
            onDismiss = { state.popWithTransition(backStackEntry, false) },
            sheetState = sheetState,
            saveableStateHolder = saveableStateHolder,
        )
        BackHandler {
            // The entry stays in transitionsInProgress until the sheet hides and onSheetDismiss
            // marks it complete.
            state.popWithTransition(backStackEntry, false)
        }
    }

    override
    /**
     * Each entry is pushed with a transition that remains in progress until the sheet becomes
     * visible. onSheetDisplay then completes every in-progress entry. navOptions and extras are
     * not used.
     */
    fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) = entries.forEach { entry -> state.pushWithTransition(entry) }

    override
    fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        isSheetActive.value = true
    }

    override
    fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
    }

    override
    /**
     * Default destination: a sheet that may rest partially expanded, with empty content.
     */
    fun createDestination(): Destination = Destination(this, false, {})

    private
    /**
     * Yields the live back stack once attached, and a constant empty list before that.
     */
    fun buildEntriesFlow() = isSheetActive.flatMapLatest { isActive ->
        if (isActive) state.backStack else MutableStateFlow(emptyList<NavBackStackEntry>())
    }

    private
    fun buildTransitionsFlow() = isSheetActive.flatMapLatest { isActive ->
        if (isActive) state.transitionsInProgress else MutableStateFlow(emptySet<NavBackStackEntry>())
    }

    /**
     * Emits the topmost back stack entry, or null when the stack is empty or the navigator is not
     * yet attached.
     */
    public val visibleEntries: Flow<NavBackStackEntry?> = buildEntriesFlow().map { it.lastOrNull() }

    /**
     * NavDestination specific to [BottomSheetNavigator]
     */
    public class Destination(
        navigator: BottomSheetNavigator,
        public val skipPartiallyExpanded: Boolean,
        public val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}

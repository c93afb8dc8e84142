/*
 * Provides the two composables that sheetContent relies on. showSheet hosts a destination's
 * content inside ModalBottomSheet and gives it the entry's owners through LocalOwnersProvider.
 * handleSheetVisibility watches SheetState.isVisible and calls a display or dismiss callback on
 * each change after the first observed value. The navigator uses these calls to finish or perform
 * its push and pop transitions.
 */
package app.navigation6

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshotFlow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider
import app.navigation6.BottomSheetNavigator.Destination
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@ExperimentalMaterial3Api
@Composable
internal fun showSheet(
    backStackEntry: NavBackStackEntry,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    saveableStateHolder: SaveableStateHolder,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        windowInsets = WindowInsets.navigationBars,
    ) {
        backStackEntry.LocalOwnersProvider(saveableStateHolder) {
            val destination = backStackEntry.destination as Destination
            // The content is a ColumnScope extension, so the sheet's content receiver is passed
            // explicitly as that scope.
            destination.content.invoke(this@ModalBottomSheet, backStackEntry)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun handleSheetVisibility(
    sheetState: SheetState,
    backStackEntry: NavBackStackEntry,
    onSheetDisplay: (NavBackStackEntry) -> Unit,
    onSheetDismiss: (NavBackStackEntry) -> Unit,
) {
    // These let the long-running effect below call the latest callbacks without restarting when
    // new lambdas arrive on recomposition.
    val currentOnSheetDisplay by rememberUpdatedState(onSheetDisplay)
    val currentOnSheetDismiss by rememberUpdatedState(onSheetDismiss)
    // Restarts when the sheet state or entry changes. For example, an initial false is dropped, a
    // later false→true calls display, and true→false calls dismiss.
    LaunchedEffect(sheetState, backStackEntry) {
        // Skip the initial visibility value and react only to later changes
        snapshotFlow { sheetState.isVisible }
            .distinctUntilChanged()
            .drop(1)
            .collect { sheetVisible ->
                if (sheetVisible) {
                    currentOnSheetDisplay.invoke(backStackEntry)
                } else {
                    currentOnSheetDismiss.invoke(backStackEntry)
                }
            }
    }
}

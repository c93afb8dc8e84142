package app.saved2

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import savedui.SavedScreenState

/**
 * The scope is passed to ViewModel so it is closed when the ViewModel is cleared.
 */
class SavedScreenViewModel(
    savedScreenState: SavedScreenState,
    coroutineScope: ClosableScope
): ViewModel(viewModelScope = coroutineScope), SavedScreenState by savedScreenState

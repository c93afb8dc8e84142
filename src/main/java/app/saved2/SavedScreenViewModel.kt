/*
 * ViewModel that runs on the given closable scope and delegates all SavedView members to
 * savedScreenState.
 */
package app.saved2

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import features.saved.ui.SavedView

class SavedScreenViewModel(
    savedScreenState: SavedView,
    coroutineScope: ClosableScope
): ViewModel(viewModelScope = coroutineScope), SavedView by savedScreenState

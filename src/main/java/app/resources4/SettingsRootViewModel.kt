/*
 * View model for the root settings screen that hands every SettingsScreenState member to the
 * injected state and runs its coroutines on the given closable scope.
 */
package app.resources4

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import app.settings3.SettingsScreenState

class SettingsRootViewModel(
    settingsScreenState: SettingsScreenState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), SettingsScreenState by settingsScreenState {
}

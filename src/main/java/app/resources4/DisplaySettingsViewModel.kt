/*
 * View model for display settings that hands every AppearanceSettingsState member to the injected
 * state and runs its coroutines on the given closable scope.
 */
package app.resources4

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import app.settings3.AppearanceSettingsState

class DisplaySettingsViewModel(
    displaySettingsScreenState: AppearanceSettingsState,
    coroutineScope: ClosableScope
): ViewModel(viewModelScope = coroutineScope), AppearanceSettingsState by displaySettingsScreenState {
}

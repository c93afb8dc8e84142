/*
 * View model for notification settings that hands every NotificationSettingsScreenState member to
 * the injected state and runs its coroutines on the given closable scope.
 */
package app.resources4

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope
import app.settings3.NotificationSettingsScreenState

class NotificationSettingsViewModel(
    notificationSettingsScreenState: NotificationSettingsScreenState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), NotificationSettingsScreenState by notificationSettingsScreenState {
}

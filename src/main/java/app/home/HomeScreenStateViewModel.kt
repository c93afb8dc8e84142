/*
 * ViewModel forwarding every WebPageState member to the given state, using the supplied scope.
 */
package app.home

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope

class HomeScreenStateViewModel(
    homeScreenState: WebPageState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), WebPageState by homeScreenState

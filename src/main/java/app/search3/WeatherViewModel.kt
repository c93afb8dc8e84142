/*
 * ViewModel forwarding all SearchScreenState members to the given instance, using the passed
 * ClosableScope as viewModelScope.
 */
package app.search3

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope

class WeatherViewModel(
    searchScreenState: SearchScreenState,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), SearchScreenState by searchScreenState

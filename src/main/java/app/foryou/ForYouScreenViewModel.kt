/*
 * ViewModel bound to the given closable scope that delegates every ForYouViewModel member to the
 * supplied state.
 */
package app.foryou

import androidx.lifecycle.ViewModel
import foryou.ForYouViewModel
import app.coroutine.ClosableScope

class ForYouScreenViewModel(
    forYouScreenState: ForYouViewModel,
    coroutineScope: ClosableScope
) : ViewModel(viewModelScope = coroutineScope), ForYouViewModel by forYouScreenState

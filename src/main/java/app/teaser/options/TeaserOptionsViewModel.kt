/*
 * Exposes the given TeaserOptionsHost through delegation and uses the given scope as its
 * viewModelScope.
 */
package app.teaser.options

import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope

public class TeaserOptionsViewModel(
  coroutineScope: ClosableScope,
  teaserOptionsState: TeaserOptionsHost
) : ViewModel(viewModelScope = coroutineScope), TeaserOptionsHost by teaserOptionsState

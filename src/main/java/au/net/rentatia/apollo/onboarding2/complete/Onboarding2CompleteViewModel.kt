/*
 * Pairs a SettingsInitializer with a completed SingleLiveEvent for onboarding completion; it has
 * no methods of its own.
 */
package au.net.rentatia.apollo.onboarding2.complete

import androidx.lifecycle.ViewModel
import unnamed.SettingsInitializer
import unnamed.SingleLiveEvent
import unnamed.dc6

class Onboarding2CompleteViewModel(
    val preferences: SettingsInitializer,
) : ViewModel() {
    val completed = SingleLiveEvent<dc6>()
}

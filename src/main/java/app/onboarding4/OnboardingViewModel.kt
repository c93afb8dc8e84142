/*
 * Marks onboarding complete in OnboardingPrefs, then posts a finish event that the completion
 * screen observes to leave onboarding.
 */
package app.onboarding4

import androidx.lifecycle.ViewModel
import app.renrifen.EventLiveData
import javax.inject.Inject
import onboarding.OnboardingPrefs

class OnboardingViewModel @Inject constructor(
    private val onboardingData: OnboardingPrefs
) : ViewModel() {
    val finishEvent = EventLiveData<Unit>()

    fun completeOnboarding() {
        onboardingData.setComplete(true)
        finishEvent.postEvent(Unit)
    }
}

/*
 * Exposes an injected OnboardingScreenState as a ViewModel by delegating every member to it, and
 * passes the scope to ViewModel as a closeable so it is closed when the ViewModel is cleared.
 */
package app.onboarding2

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.coroutine.ClosableScope

class OnboardingViewModel(
    private val onboardingScreenState: OnboardingScreenState,
    coroutineScope: ClosableScope,
) : ViewModel(coroutineScope as AutoCloseable), OnboardingScreenState by onboardingScreenState

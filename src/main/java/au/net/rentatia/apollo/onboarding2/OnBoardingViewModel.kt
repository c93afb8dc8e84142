/*
 * Holds the onboarding page list and navigation requests as LiveData for the onboarding activity
 * to observe, and sends analytics screen views as pages are selected. The button handlers only
 * post a NavigationAction, and the activity does the actual pager move. A skipped flag decides
 * which completion event the Complete page reports: skip sets it and goBack clears it. loadPages
 * must run first, because onPageChanged does nothing until pages holds a list.
 */
package au.net.rentatia.apollo.onboarding2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import onboarding.OnboardingStep

class OnBoardingViewModel(private val analyticsController: AnalyticsTracker) : ViewModel() {

    /**
     * Data to bind to the pager view
     */
    val pages = MutableLiveData<List<OnboardingStep>>()

    /**
     * Actions that the viewmodel wishes the view to perform
     */
    val actions = MutableLiveData<NavigationAction>()

    val isSkipped: Boolean
        get() = skipped

    /**
     * Read through isSkipped when the Complete page's event is built.
     */
    private var skipped = false

    enum class NavigationAction {
        NEXT, BACK, SKIP, SHOW_PRIVACY
    }

    /**
     * The when is exhaustive over the enum, so a new step forces a choice here; Notifications
     * returns null and so sends no event.
     */
    private fun OnboardingStep.buildScreenEvent(isSkipped: Boolean): ScreenAnalytics? {
        return when (this) {
            OnboardingStep.Login -> ScreenAnalytics(
                screenName = "onboardingLogin",
                group = "Onboarding2",
                screenType = "Onboarding_Login",
                description = "Onboarding Login",
                uri = "app://screen/onboarding_login"
            )
            OnboardingStep.Location -> ScreenAnalytics(
                screenName = "onboardingLocation",
                group = "Onboarding2",
                screenType = "Onboarding_Location",
                description = "Onboarding Location",
                uri = "app://screen/onboarding_location"
            )
            OnboardingStep.Notifications -> null
            OnboardingStep.Complete ->
                if (isSkipped)
                    ScreenAnalytics(
                        screenName = "onboardingCompletionSkipped",
                        group = "Onboarding2",
                        screenType = "Onboarding_Completion_Skipped",
                        description = "Onboarding Completion Skipped",
                        uri = "app://screen/onboarding_completion_skipped"
                    )
                else
                    ScreenAnalytics(
                        screenName = "onboardingCompletion",
                        group = "Onboarding2",
                        screenType = "Onboarding_Completion",
                        description = "Onboarding Completion",
                        uri = "app://screen/onboarding_completion"
                    )
        }
    }

    fun requestNext() {
        actions.value = NavigationAction.NEXT
    }

    fun onPageChanged(page: Int) {
        pages.value?.let { itemList ->
            if (page in 0 until itemList.size) {
                val onboardingStep = itemList[page]

                val analyticsEvent = onboardingStep.buildScreenEvent(isSkipped)
                analyticsEvent?.let {
                    analyticsController.trackScreenView(
                        screenAnalytics = it
                    )
                }
            }
        }
    }

    fun showPrivacy() {
        actions.value = NavigationAction.SHOW_PRIVACY
    }

    /**
     * Besides jumping to the end, this marks the flow as skipped so that reaching Complete reports
     * the skipped variant.
     */
    fun skip() {
        actions.value = NavigationAction.SKIP
        skipped = true
    }

    /**
     * Going back clears the skip flag, so returning to Complete after a back step reports the
     * normal completion event.
     */
    fun goBack() {
        actions.value = NavigationAction.BACK
        skipped = false
    }

    fun loadPages() {
        // Pages follow the enum's declaration order, one per step; calling this again replaces the
        // list with the same contents.
        pages.value = OnboardingStep.entries.toList()
    }
}

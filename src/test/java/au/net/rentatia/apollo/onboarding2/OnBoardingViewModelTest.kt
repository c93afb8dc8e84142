/*
 * Drives the onboarding view model through page changes, a skip and a back step, using an
 * analytics tracker built as a dynamic proxy. It checks which screen views are tracked and which
 * navigation action is left last.
 */
package au.net.rentatia.apollo.onboarding2

import android.app.Application
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import java.lang.reflect.Proxy
import onboarding.OnboardingStep
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnBoardingViewModelTest {

    @Test
    fun pageViewsAreTrackedAndCompletionAfterSkipCountsAsSkipped() {
        val screens = mutableListOf<String>()
        // The proxy records the screen name of each trackScreenView call and returns null for
        // every call, so no hand-written fake of the tracker interface is needed.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "trackScreenView") screens += (args[0] as ScreenAnalytics).screenName
            null
        } as AnalyticsTracker
        val viewModel = OnBoardingViewModel(tracker)
        viewModel.loadPages()
        val complete = OnboardingStep.Complete.ordinal

        // Of the page changes below, the expected list keeps only Login, the Complete page reached
        // after skip (tracked as skipped) and the Complete page reached after goBack;
        // Notifications and the page past Complete add nothing.
        viewModel.onPageChanged(OnboardingStep.Login.ordinal)
        viewModel.onPageChanged(OnboardingStep.Notifications.ordinal)
        viewModel.skip()
        viewModel.onPageChanged(complete)
        viewModel.goBack()
        viewModel.onPageChanged(complete)
        viewModel.onPageChanged(complete + 1)

        assertEquals(listOf("onboardingLogin", "onboardingCompletionSkipped", "onboardingCompletion"), screens)
        assertEquals(OnBoardingViewModel.NavigationAction.BACK, viewModel.actions.value)
    }
}

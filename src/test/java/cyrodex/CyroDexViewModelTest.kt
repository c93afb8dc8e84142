/*
 * Gets the fine-print view model from the application's Hilt component and checks the page URL for
 * each of two types. It then handles a tapped link, expecting it emitted on urlState and also
 * logged under the AnalyticsController tag.
 */
package cyrodex

import androidx.lifecycle.SavedStateHandle
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The fine-print screens show the config's pages; a link tapped in one is tracked, then opened. */
@RunWith(RobolectricTestRunner::class)
class CyroDexViewModelTest {

    @Test
    fun pagesComeFromTheConfigAndATappedLinkIsTrackedThenOpened() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        val viewModels = component.ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap
        // Taking it from the component's view model map, with a fresh SavedStateHandle and
        // retained lifecycle, gives the view model the dependencies the component provides instead
        // of ones built by hand.
        val viewModel = viewModels.getValue(CyroDexViewModel::class.java).get() as CyroDexViewModel

        assertEquals("http://127.0.0.1:8790/news/terms-conditions", viewModel.getUrl(CyroDexType.TermsAndConditions))
        assertEquals("http://127.0.0.1:8790/news/privacy-policy", viewModel.getUrl(CyroDexType.PrivacyPolicy))

        // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
        // waiting on urlState when the next line handles the link; withTimeout makes a missing
        // emission fail after 5 seconds instead of hanging.
        val opened = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { viewModel.urlState.first() } }
        viewModel.onHandleUrlOverloading("https://help.example/contact")
        assertEquals("https://help.example/contact", opened.await())
        val tracked = ShadowLog.getLogsForTag("AnalyticsController").map { it.msg }
        // The expected log line carries the same URL as both arguments of trackExternalClickEvent.
        assertTrue(tracked.toString(), " - trackExternalClickEvent(https://help.example/contact, https://help.example/contact)" in tracked)
    }
}

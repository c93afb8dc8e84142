package cyrodex

import app.analytics.AnalyticsTracker
import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 38: the fine-print screens show the config's pages; a link tapped in one is tracked, then opened. */
@RunWith(RobolectricTestRunner::class)
class CyroDexViewModelTest {

    @Test
    fun pagesComeFromTheConfigAndATappedLinkIsTrackedThenOpened() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        val component = app.generatedComponent() as ApolloComponent
        val tracked = mutableListOf<String>()
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, _ ->
            tracked += method.name
            null
        } as AnalyticsTracker
        val viewModel = CyroDexViewModel(component.urlConfig, tracker)

        assertEquals("http://127.0.0.1:8790/news/terms-conditions", viewModel.getUrl(CyroDexType.TermsAndConditions))
        assertEquals("http://127.0.0.1:8790/news/privacy-policy", viewModel.getUrl(CyroDexType.PrivacyPolicy))

        viewModel.trackCyroDexView(CyroDexType.PrivacyPolicy)
        val opened = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(5_000) { viewModel.urlState.first() } }
        viewModel.onHandleUrlOverloading("https://help.example/contact")
        ShadowLooper.idleMainLooper()
        assertEquals("https://help.example/contact", opened.await())
        assertEquals(listOf("trackScreenView", "trackExternalClick"), tracked)
    }
}

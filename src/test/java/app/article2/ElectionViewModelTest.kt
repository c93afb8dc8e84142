/*
 * Builds an ElectionViewModel over a real repository that talks to the stub servers, with no-op
 * proxies for analytics and notification topics, and hands it links the way the web view would.
 * Each link's outcome is read from handleUrl's return value and, for links it takes, from the
 * first value on the content or uri flow. Each collector is started before handleUrl, and
 * awaitOnMain drives the Robolectric main looper until that collector completes.
 */
package app.article2

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsTracker
import app.analytics.ContentTracker
import app.navigation3.NavigationStateProvider
import app.notifications.NotificationTopicRepository
import app.webbridge.WebViewDeviceMessageDelegate
import au.net.rentatia.apollo.domain.usecase.GetContentByUriUseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The election page's links, as the web view hands them to the view-model. */
@RunWith(RobolectricTestRunner::class)
class ElectionViewModelTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    /**
     * Builds a dynamic proxy whose every method returns null; T must be an interface, since Proxy
     * can only implement interfaces.
     */
    private inline fun <reified T> noOp(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Idles the Robolectric main looper and sleeps 10 ms per pass until the deferred completes,
     * with no upper bound on the number of passes.
     */
    private fun <T> Deferred<T>.awaitOnMain(): T {
        while (!isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return getCompleted()
    }

    @Test
    fun `an article link opens the article, an outside link leaves the app and the site's other links stay in the page`() = runBlocking {
        // NO_CACHE makes the repository read the stub servers on each request.
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(RuntimeEnvironment.getApplication(), config), config)
        val viewModel = ElectionViewModel(
            ElectionAnalyticsTracker(noOp<AnalyticsTracker>(), ContentTracker()),
            GetContentByUriUseCase(repository),
            NavigationStateProvider(),
            SavedStateHandle(),
            WebViewDeviceMessageDelegate(noOp<NotificationTopicRepository>()),
        )
        val notHandled: (Uri) -> Boolean = { false }

        // Started undispatched on Unconfined, the collector runs right here up to its first
        // suspension, so it is already waiting on content before handleUrl is called.
        val article = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { viewModel.content.first() }
        // An article link is taken (true), and the test expects content whose id is 101, the
        // number at the end of the link.
        assertTrue(viewModel.handleUrl("https://www.broadcaster.example/news/2024-05-01/a-story/101", notHandled))
        assertEquals("101", article.awaitOnMain().id)

        val outside = async(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { viewModel.uri.first() }
        // A link on another host is also taken, and the same URL comes out on the uri flow.
        assertTrue(viewModel.handleUrl("https://elections.example.org/results", notHandled))
        assertEquals(Uri.parse("https://elections.example.org/results"), outside.awaitOnMain())

        // For this site link the result follows the callback: false with notHandled, so the page
        // keeps the link, and true when the callback claims it.
        assertFalse(viewModel.handleUrl("https://www.broadcaster.example/news/elections", notHandled))
        assertTrue(viewModel.handleUrl("https://www.broadcaster.example/news/elections") { true })
        // A null URL is not taken.
        assertFalse(viewModel.handleUrl(null, notHandled))
    }
}

/*
 * Builds the view model on a real repository aimed at the StubServers instance, with a reflective
 * AnalyticsTracker that records only external clicks. Loading runs on Dispatchers.IO, so the test
 * polls the flow while draining the main looper, then opens the first app and checks the single
 * tracked click.
 */
package homescreen.moreabc

import analytics.events.ContentItem
import android.os.Looper
import app.analytics.AnalyticsTracker
import au.net.rentatia.apollo.domain.usecase.AppConfigUseCase
import au.net.rentatia.terminus.api.interfaces.TerminusAPI
import au.net.rentatia.terminus.domain.CachePolicy
import au.net.rentatia.terminus.domain.DataSourceConfig
import au.net.rentatia.terminus.domain.TerminusRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** Browse's "more apps" tab: the other apps come from the content API, and opening one is tracked as an outgoing link. */
@RunWith(RobolectricTestRunner::class)
class MoreAppsTest {
    private val servers = StubServers.start(0)

    @After
    fun stop() = servers.stop()

    @Test
    fun otherAppsLoadFromTheContentApiAndOpeningOneIsTracked() {
        val config = DataSourceConfig(TerminusAPI.Version.V2, servers.url, "news", "key", CachePolicy.NO_CACHE, "test",
            servers.url, null, DataSourceConfig.LogLevel.NONE)
        val repository = TerminusRepository(TerminusRepository.createTerminusApi(RuntimeEnvironment.getApplication(), config), config)
        val clicks = mutableListOf<ContentItem>()
        // The proxy answers null for every method; that suits methods returning an object or
        // nothing, but a method with a primitive return type would throw on unboxing.
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "trackExternalClick") clicks += args[0] as ContentItem
            null
        } as AnalyticsTracker
        val viewModel = MoreAbcViewModel(AppConfigUseCase(repository), tracker, Dispatchers.IO)

        viewModel.refreshOtherApps()
        // At most 200 rounds of 20 ms, about 4 seconds of sleeping; idling the main looper each
        // round runs any tasks posted to the main thread.
        for (attempt in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.otherAppsFlow.value.isNotEmpty()) break
            Thread.sleep(20)
        }
        val apps = viewModel.otherAppsFlow.value
        assertTrue(apps.isNotEmpty() && apps.all { it.storeLink.isNotEmpty() && it.packageName.isNotEmpty() })

        viewModel.onOpenAppStore(apps.first())
        // Exactly one click is expected, carrying the first app's store link and the content type
        // value "appstore".
        assertEquals(listOf(apps.first().storeLink to "appstore"), clicks.map { it.url to it.contentType.value })
    }
}

package app.settings

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.navigation4.startHome
import app.navigation4.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The settings hub's terms row opens the fine-print page on the config's terms. */
@RunWith(RobolectricTestRunner::class)
class FinePrintTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theTermsRowOpensTheConfigsTermsPage() {
        val home = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings")))

        tap({ home.window.decorView }, "Terms of use")
        // laid out as screenTexts asks, the page leaves the hub's rows and makes its web view
        awaitMain { "Send feedback" !in screenTexts(home.window.decorView) }

        var loaded: String? = null
        awaitMain {
            loaded = home.window.decorView.all().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            loaded != null
        }
        assertEquals("http://127.0.0.1:8790/news/terms-conditions", loaded)
    }
}

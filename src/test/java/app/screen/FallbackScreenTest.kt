package app.screen

import app.navigation4.webPageOfLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** With the fallback flag on, an election link the app has no page for opens the fallback screen's web page. */
@RunWith(RobolectricTestRunner::class)
class FallbackScreenTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anUnsupportedElectionLinkOpensItsWebPage() = assertEquals(
        "https://app.portal.example/news/elections/state-results",
        webPageOfLink("use_fallback_screen", "https://www.portal.example/news/elections/state-results"),
    )
}

package ui.article

import app.navigation4.webPageOfLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** With the referendum flag on, a referendum link opens the referendum page, which loads it on the app host. */
@RunWith(RobolectricTestRunner::class)
class ReferendumTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aReferendumLinkOpensTheReferendumPage() = assertEquals(
        "https://app.news.example/news/elections/referendum/results",
        webPageOfLink("show_referendum_2023", "https://www.news.example/news/elections/referendum/results"),
    )
}

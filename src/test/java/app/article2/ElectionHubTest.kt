package app.article2

import app.navigation4.webPageOfLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** With the election flag on, an election link opens the election hub, which loads the page on the app host. */
@RunWith(RobolectricTestRunner::class)
class ElectionHubTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anElectionLinkOpensTheHub() = assertEquals(
        "https://app.news.example/news/elections/federal-election-2022",
        webPageOfLink("show_election_2022", "https://www.news.example/news/elections/federal-election-2022"),
    )
}

package app.article.navigation

import app.navigation4.webPageOfLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServers

/** With the external article flag on, a score-centre link opens the external article's web view. */
@RunWith(RobolectricTestRunner::class)
class ExternalArticleLinkTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun aScoreCentreLinkOpensTheExternalArticle() = assertEquals(
        "https://www.site.example/news/sport/score-centre/football",
        webPageOfLink("android_enable_external_article_web_view", "https://www.site.example/news/sport/score-centre/football"),
    )
}

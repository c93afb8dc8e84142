/*
 * Opens the home activity with an article web link and waits until a web view in its window has
 * loaded a page. It then checks that the page is the one the stub content API names for that
 * article.
 */
package app.article

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import app.base.ApolloComponent
import app.settings.all
import app.settings.handOverAudioService
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** An article link opens the home graph's article reader, which shows the served article's news web page. */
@RunWith(RobolectricTestRunner::class)
class ArticleFragmentTest {
    /**
     * Fresh stub servers for each test instance; stop shuts them down after the test.
     */
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anArticleLinkOpensTheArticlesWebPage() {
        // Onboarding is marked complete, so the link opens straight into the home graph.
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        (app.generatedComponent() as ApolloComponent).onboardingPrefs.setComplete(true)
        handOverAudioService()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.portal.example/news/2026-12-16/housing/102"))

        val home = Robolectric.buildActivity(HomeScreenActivity::class.java, link).setup().get()
        var loaded: String? = null
        // Runs up to 100 rounds, each advancing the main looper by 250 ms and sleeping 100 ms of
        // real time for background loading; once any web view reports a loaded URL, the remaining
        // rounds do nothing.
        repeat(100) {
            if (loaded == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                Thread.sleep(100)
                loaded = home.window.decorView.all().filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
            }
        }

        // the page is the one the content API names for article 102, on the news web host
        assertTrue("$loaded", loaded.orEmpty().contains("/2026-12-16/parliament-passes-the-housing-bill/102"))
    }
}

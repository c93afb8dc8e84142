/*
 * Builds notifications with ApolloPushHandler, backed by a content use case over the component's
 * repository, so the article is read from the stub content API. An article push whose data JSON id
 * carries a #live suffix yields content id 101, and the test checks its title, canonical URL and
 * message. A link push with aID and url yields null.
 */
package au.net.rentatia.apollo.push.firebase

import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.domain.usecase.GetContentByUriUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/** An incoming push message becomes the notification to show, its article read from the content API. */
@RunWith(RobolectricTestRunner::class)
class ApolloPushHandlerTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun anArticlePushTakesItsTeaserAndAnUnknownAppLinkShowsNothing() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val handler = ApolloPushHandler(GetContentByUriUseCase(component.terminusRepository))

        // The aID 101#live comes back as content id 101, so the part from # on is not part of the
        // content id.
        val article = handler.buildNotification(
            mapOf("data" to """{"aID":"101#live","mID":"m-1"}""", "tp" to "news", "message" to "Damaging winds tonight"), null)!!
        assertEquals("101", article.contentId)
        assertEquals("Storms expected across the coast tonight", article.articleTitle)
        assertEquals("https://www.portal.example/news/2026-12-16/storms-expected-across-the-coast-tonight/101", article.canonicalUrl)
        assertEquals("Damaging winds tonight", article.message)

        // A link push is shown only when remote config enables it.
        assertNull(handler.buildNotification(mapOf("aID" to "live-blog", "url" to "https://www.news.example/news/live"), null))
    }
}

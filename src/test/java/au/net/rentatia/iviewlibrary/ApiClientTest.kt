package au.net.rentatia.iviewlibrary

import app.base.AppModule
import app.base.IViewFactory
import app.settings.awaitMain
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

/**
 * The streaming API client that the component builds (IViewFactory) gets a stream's signature from
 * the streaming API. The app's own signing secret is hidden in the code (app.renrifen.SecretKeys) and stays
 * hidden: the request here is signed with the test's own.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val servers = StubServers.start()

    @After
    fun stop() = servers.stop()

    @Test
    fun theStreamingApiSignsAStream() {
        val client = IViewFactory.create(AppModule(), RuntimeEnvironment.getApplication())
        var token: String? = null

        client.fetchHlsToken(object : ApiClient.ApiCallback<String> {
            override fun onSuccess(content: String) { token = content }
            override fun onError(errorCode: Int) { token = "error $errorCode" }
        }, "news-channel", "phone", "test-secret")
        awaitMain { token != null }

        assertTrue("$token", token!!.matches(Regex("exp=\\d+~acl=/\\*~hmac=[0-9a-f]{64}")))
    }
}

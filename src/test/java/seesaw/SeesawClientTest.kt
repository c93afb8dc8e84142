package seesaw

import au.net.rentatia.seesawsdk.model.ApiResult
import au.net.rentatia.seesawsdk.model.history.ResponseHistoryItems
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServers

@RunWith(RobolectricTestRunner::class)
class SeesawClientTest {
    private val client = SeesawClient(RuntimeEnvironment.getApplication(), servers.url + "/")
    private val headers = mapOf("UID" to "u1", "source" to "news")

    @Test
    fun recordedConsumptionComesBackInTheHistory() = runBlocking {
        client.api().addHistoryEntry("news", "coremedia", "article", "101", headers)

        val result = client.api().getHistoryEntries("news", headers) as ApiResult.Success<*>

        val entry = (result.data as ResponseHistoryItems).data.single()
        assertEquals("coremedia/article/101", entry.key)
        assertTrue(entry.done)
    }

    @Test
    fun unreachableServiceIsAnError() = runBlocking {
        val result = SeesawClient(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/").api().getHistoryEntries("news", headers)

        assertTrue(result is ApiResult.Error<*>)
    }

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass @JvmStatic
        fun start() {
            servers = StubServers.start(port = 0)
        }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }
}

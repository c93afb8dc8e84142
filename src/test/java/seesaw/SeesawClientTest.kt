/*
 * Checks the user-data client against stub servers that start once for the class and stop after
 * all its tests. A consumption recorded through the application component's history tracker comes
 * back as a history entry, and a call to an address where the connection fails returns
 * ApiResult.Error instead of throwing.
 */
package seesaw

import app.base.ApolloComponent
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.seesawsdk.model.ApiResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import history.ContentSlug
import history.HistoryEntry
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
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
    private val headers = mapOf("UID" to "u1", "source" to "news")

    /** What the app records goes to the user-data API, through the component's history tracker. */
    @Test
    fun recordedConsumptionComesBackInTheHistory() = runBlocking {
        // The storage flag is set and awaited before the tracker is used, so the tracker runs with
        // user-data storage enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("android_seesaw_user_data_storage_enabled" to true)).await()
        val tracker = ((RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent).historyTracker

        tracker.recordConsumption(ContentSlug.FEED, "coremedia", "article", "101", "u1")

        // The entry key joins source, type and id with slashes, and the entry comes back with the
        // flag true.
        assertEquals(listOf(HistoryEntry("coremedia/article/101", true)), tracker.getHistoryEntries(ContentSlug.FEED, "u1", 10))
    }

    @Test
    fun unreachableServiceIsAnError() = runBlocking {
        // The connection to this address fails, so the result shows how the client reports a
        // transport failure.
        val result = SeesawClient(RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/").api().getHistoryEntries("news", headers)

        assertTrue(result is ApiResult.Error<*>)
    }

    companion object {
        private lateinit var servers: StubServers

        @BeforeClass @JvmStatic
        fun start() {
            servers = StubServers.start()
        }

        @AfterClass @JvmStatic
        fun stop() = servers.stop()
    }
}

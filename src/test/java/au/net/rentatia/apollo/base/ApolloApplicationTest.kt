package au.net.rentatia.apollo.base

import android.util.Log
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import coil.Coil
import au.net.rentatia.profile.AbcProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ApolloApplicationTest {

    @Test
    fun theApplicationComesUpInjectedWithTheConfigResource() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        // Coil keeps the loader of the first application that asked for one: an earlier test's
        Coil.reset()
        assertEquals("http://127.0.0.1:8790", app.remoteConfig.url)
        assertTrue(app.appConfig.snsTopicPrefix.isNotEmpty())
        assertSame(app.imageLoader, Coil.imageLoader(app))
        // The sign-in SDK is set up (it throws before initSdk), with no one signed in.
        assertFalse(AbcProfile.isSessionValid())
    }

    @Test
    fun theStartupInitializersRunMonitoringFirstThenTelemetry() {
        val app = RuntimeEnvironment.getApplication() as ApolloApplication
        // What the system does at process start: Robolectric leaves manifest providers to the test.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val started = ShadowLog.getLogs().filter { it.type == Log.INFO && it.tag in setOf("Datadog", "Telemetry") }
        assertEquals(listOf("Datadog", "Telemetry"), started.map { it.tag })
        assertTrue(started[1].msg.startsWith("start ${app.packageName} "))
    }
}

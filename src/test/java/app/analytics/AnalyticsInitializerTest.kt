package app.analytics

import app.tracking2.Analytics
import au.net.rentatia.apollo.base.ApolloApplication
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application's start builds every tracker, and the app's tracker sends through them. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsInitializerTest {

    @Test
    fun startRegistersTheTrackersAndTheAppTrackerReachesThem() {
        val tracker = (RuntimeEnvironment.getApplication() as ApolloApplication).errorReporter

        // Remote config not yet fetched: the optional trackers (Prilero, GfK, Ipsos) are on, the logger off.
        assertEquals(
            listOf("SnowplowMediaTracker", "AnalyticsEventTracker", "SegmentationPlugin", "CrashlyticsTracker",
                "PrileroSession", "GfkPlugin", "ZallavanAnalytics"),
            Analytics.eventTracker.pluginsList.map { it.javaClass.simpleName }
        )

        val failure = IllegalStateException("feed")
        tracker.trackException(failure)
        val done = CountDownLatch(1)
        Analytics.eventTracker.runEvent { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        assertTrue(failure in FirebaseCrashlytics.getInstance().exceptions)
    }
}

/*
 * Checks that Analytics, once initialized with provider configs, hands events to the trackers
 * those configs build. Each test initializes with one or two configs and sends work either through
 * Analytics.track or straight to Analytics.eventTracker. It then calls drain before asserting,
 * because delivery happens on the tracker's own thread. Output is read from the logged list, which
 * the ErrorLogger fills, and from the logs of the Crashlytics instance.
 */
package app.tracking2

import analytics.events.AppArgs
import analytics.events.ScreenEvent
import analytics.events2.ErrorLogger
import analytics.providers.CrashlyticsConfig
import analytics.providers.LoggerConfig
import analytics2.User
import android.app.Application
import app.analytics3.Environment
import app.event.Event
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Events sent through Analytics reach the trackers that the configs build, as the app joins them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTest {
    /**
     * Every config that the tests build shares these args, and no assertion reads their fields.
     */
    private val commonArgs = AppArgs("8.3.52", "8952", Environment.PRODUCTION, null, null, null, true, null)
    /**
     * logError is called from the event tracker's thread while the test thread reads the list
     * after drain, so the list is safe to touch from both threads.
     */
    private val logged = CopyOnWriteArrayList<String>()
    private val logger = object : ErrorLogger {
        override fun logError(tag: String, message: String) {
            logged += message
        }
    }

    /**
     * The configs keep the order they are given in, and the trailing lambda is empty.
     */
    private fun initialize(vararg configs: analytics.providers.AnalyticsConfig) =
        Analytics.initialize(RuntimeEnvironment.getApplication(), configs.toList()) {}

    /** Waits for the event tracker's thread to hand on everything sent before this call. */
    private fun drain() {
        val done = java.util.concurrent.CountDownLatch(1)
        // The latch's runnable is queued behind earlier events, and await fails the test after ten
        // seconds instead of hanging it.
        Analytics.eventTracker.runEvent { done.countDown() }
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS))
    }

    @Test
    fun screenViewReachesTheLoggerTracker() {
        // The only difference from the next test's LoggerConfig is the last flag: true here and
        // false there. That flag alone turns this logged screen view into nothing.
        initialize(LoggerConfig(commonArgs, listOf(logger), false, true))

        Analytics.track(ScreenEvent("topics", "Topics", "Browse", "app://screen/topics", screenDetails = null, screenType = "screen"))
        drain()

        // The message carries the event's content id, description, content group and screenType in
        // that order. The app URL does not appear in it.
        assertEquals(
            listOf("SCREEN_VIEW - ContentID: topics; eventDescription: Topics; Content Group: Browse; content source: screen; Link Referrer not provided.; screenDetails: null"),
            logged
        )
    }

    @Test
    fun disabledTrackersAndTrackersWithoutTheEventTypeGetNothing() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // getInstance gives a process-wide instance, so its logs are cleared first so that only
        // this test's entry is counted.
        crashlytics.logs.clear()
        initialize(LoggerConfig(commonArgs, listOf(logger), false, false), CrashlyticsConfig(commonArgs, false, false))

        Analytics.track(ScreenEvent("justIn", "Just In", "Just In", "app://screen/justin", screenDetails = null, screenType = "screen"))
        // trackCrash skips Analytics.track, and Crashlytics records "saved" even though both of
        // its config flags are false.
        Analytics.eventTracker.trackCrash(Event.Log("saved"))
        drain()

        assertEquals(emptyList<String>(), logged)
        assertEquals(listOf("saved"), crashlytics.logs)
    }

    @Test
    fun consentTurnsTheRestrictedModeOffForEveryTracker() {
        initialize(LoggerConfig(commonArgs, listOf(logger), false, false), CrashlyticsConfig(commonArgs, false, false))
        // The consent objects are read once here. The later assertions read these same objects, so
        // they only see changes made to them in place.
        val settings = Analytics.eventTracker.pluginsList.map { it.getSettings().getConsent() }

        // After clearUser both trackers report restricted mode as on. setUser with consent then
        // turns it off and gives every plugin the same user.
        Analytics.eventTracker.clearUser()
        drain()
        assertEquals(listOf(true, true), settings.map { it.isEnabled() })

        Analytics.eventTracker.setUser(User("uid-1", hasConsent = true))
        drain()
        assertEquals(listOf(false, false), settings.map { it.isEnabled() })
        assertEquals(listOf("uid-1", "uid-1"), Analytics.eventTracker.pluginsList.map { it.getUser()?.id })
    }
}

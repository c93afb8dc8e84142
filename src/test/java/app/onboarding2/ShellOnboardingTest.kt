package app.onboarding2

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.webkit.WebView
import androidx.test.platform.app.InstrumentationRegistry
import app.base.ApolloComponent
import app.navigation4.closeHome
import app.navigation4.startHome
import app.navigation4.tap
import app.preferences.isFutureNewsOnboardingCompleted
import app.settings.all
import app.settings.awaitMain
import app.settings.registerForPush
import app.settings.screenTexts
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.futurenews.MainActivity
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServers

/** With Future News on, home hands a new user to the Compose shell, whose onboarding leads to its tabs. */
@RunWith(RobolectricTestRunner::class)
class ShellOnboardingTest {
    private val servers = StubServers.start()
    private var shell: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        shell?.pause()?.stop()?.destroy()
        closeHome()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        servers.stop()
    }

    @Test
    fun aNewUserGoesThroughTheOnboardingToTheTabs() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        // The device registered for push, as the system hands the messaging service its token.
        component.registerForPush(servers)
        // A user's taps put the window in touch mode, where a tap moves no focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val home = startHome(null, "android_future_news_enabled", "android_force_future_news_enabled")
        // Home hands over to the shell, which the system starts.
        shell = Robolectric.buildActivity(MainActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val activity = shell!!.get()
        val screen = { activity.window.decorView }

        tap(screen, "Swipe to continue")
        tap(screen, "Sign in")
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("onboarding", shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("source"))
        // Back from the sign-in page without signing in, the user skips the step.
        tap(screen, "Skip")
        tap(screen, "Allow")
        // The system's permission dialog, which the user allows.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))

        val tabs = listOf("Home", "For You", "Just In", "Topics")
        // Under the tabs, Home's web view requests Home's page.
        val pages = { screen().all().filterIsInstance<WebView>().map { shadowOf(it).lastLoadedUrl } }
        awaitMain { screenTexts(screen()).containsAll(tabs) && pages() == listOf("https://newsapp.example/newsapp") }
        assertTrue(screenTexts(screen()).toString(), screenTexts(screen()).containsAll(tabs))
        assertEquals(listOf("https://newsapp.example/newsapp"), pages())
        assertTrue(component.appPreferences.subscriptionArns.toString(), component.notificationTopicManager.isSubscribed("national"))
        assertTrue(runBlocking { component.userPreferences.isFutureNewsOnboardingCompleted.first() })
    }
}

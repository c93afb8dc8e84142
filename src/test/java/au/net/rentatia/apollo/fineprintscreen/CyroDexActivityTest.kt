/*
 * Reaches CyroDexActivity the way a user would, by tapping onboarding's privacy control and
 * building the page from the Intent that tap started. The activity is first only created, then its
 * analytics tracker is replaced with a recording proxy, and only after that is it started and
 * resumed, so every tracker call from start on is captured in order. The test then checks the
 * loaded URL, the action bar title, and that an external link goes to the browser.
 */
package au.net.rentatia.apollo.fineprintscreen

import android.AbcApplication.R
import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import au.net.rentatia.apollo.onboarding2.OnBoarding2Activity
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Onboarding's privacy link opens the fine-print page on the config's privacy policy; its links open in the browser. */
@RunWith(RobolectricTestRunner::class)
class CyroDexActivityTest {

    @Test
    fun thePageLoadsTheTitleDecidesTheTrackedScreenAndLinksOpenInTheBrowser() {
        val onboarding = Robolectric.buildActivity(OnBoarding2Activity::class.java).setup().get()
        // Idling the main looper lets work posted during setup finish before the click.
        ShadowLooper.idleMainLooper()
        onboarding.findViewById<View>(R.id.onboarding_login_secondary).performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(onboarding).nextStartedActivity
        // create() alone stops before start and resume, which leaves room to swap the tracker.
        val controller = Robolectric.buildActivity(CyroDexActivity::class.java, intent).create()
        val activity = controller.get()
        assertNotNull(activity.analytics)
        val calls = mutableListOf<Any>()
        // The proxy answers every AnalyticsTracker call: trackScreenView records the screen name,
        // any other method records its own name, and each call returns null.
        activity.analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            calls += if (method.name == "trackScreenView") (args[0] as ScreenAnalytics).screenName else method.name
            null
        } as AnalyticsTracker
        controller.start().resume()

        assertEquals("http://127.0.0.1:8790/news/privacy-policy", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("Privacy Policy", activity.supportActionBar?.title)
        // Returning true means the WebView does not load the link itself; the resulting VIEW
        // Intent is checked below.
        assertTrue(activity.CyroDexBrowserClient().shouldOverrideUrlLoading(activity.webView, "https://example.org/"))
        // The screen view recorded on resume comes first, then the external click from the
        // override above.
        assertEquals(listOf(ScreenAnalytics.privacyPolicy.screenName, "trackExternalClick"), calls)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/", opened.action to opened.dataString)
    }
}

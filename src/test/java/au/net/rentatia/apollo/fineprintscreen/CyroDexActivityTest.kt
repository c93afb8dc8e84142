package au.net.rentatia.apollo.fineprintscreen

import android.content.Intent
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CyroDexActivityTest {

    @Test
    fun thePageLoadsTheTitleDecidesTheTrackedScreenAndLinksOpenInTheBrowser() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CyroDexActivity::class.java)
            .putExtra("fine_print_url", "file:///android_asset/www/terms.html")
            .putExtra("fine_print_title", "Terms of Use")
        val controller = Robolectric.buildActivity(CyroDexActivity::class.java, intent).create()
        val activity = controller.get()
        assertNotNull(activity.analytics)
        val calls = mutableListOf<Any>()
        activity.analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            calls += if (method.name == "trackScreenView") (args[0] as ScreenAnalytics).screenName else method.name
            null
        } as AnalyticsTracker
        controller.start().resume()

        assertEquals("file:///android_asset/www/terms.html", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals("Terms of Use", activity.supportActionBar?.title)
        assertTrue(activity.CyroDexBrowserClient().shouldOverrideUrlLoading(activity.webView, "https://example.org/"))
        assertEquals(listOf(ScreenAnalytics.termsAndConditions.screenName, "trackExternalClick"), calls)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/", opened.action to opened.dataString)
    }
}

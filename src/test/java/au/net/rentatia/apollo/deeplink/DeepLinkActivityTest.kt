/*
 * Starts DeepLinkActivity with a VIEW intent for each link and checks the next activity it starts.
 * A web article link is reopened as a VIEW intent with itm_campaign=newsapp appended, and the
 * activity finishes. An app link it can't read, or an app article link with no web address, starts
 * HomeScreenActivity.
 */
package au.net.rentatia.apollo.deeplink

import android.content.Intent
import android.net.Uri
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A link the system hands the app is parsed, then opened in the browser, or home opens when it can't be read. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    /**
     * setup runs create through resume, so any routing done at start is visible when this returns.
     */
    private fun open(link: String) =
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    @Test
    fun anArticleLinkOpensTheStoryInTheBrowser() {
        val router = open("https://www.broadcaster.example/news/2024-05-31/housing-bill/102")

        val opened = shadowOf(router).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The same address with the campaign parameter added as its query.
        assertEquals("https://www.broadcaster.example/news/2024-05-31/housing-bill/102?itm_campaign=newsapp", opened.dataString)
        assertTrue(router.isFinishing)
    }

    @Test
    fun anUnreadableLinkOnACleanStartOpensHome() {
        val router = open("abcapp://home/unknown")

        assertEquals(HomeScreenActivity::class.java.name, shadowOf(router).nextStartedActivity.component?.className)
    }

    @Test
    fun anAppArticleLinkWithNoWebAddressOpensHome() {
        val router = open("abcapp://home/article?id=102")

        // The safe call turns "nothing started" into a failed comparison instead of a
        // NullPointerException.
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(router).nextStartedActivity?.component?.className)
        assertTrue(router.isFinishing)
    }
}

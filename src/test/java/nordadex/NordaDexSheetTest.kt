/*
 * Starts the home screen with teaser options on and drives the story options sheet by tapping
 * views by their labels. Saving is checked in the application's preferences. Sharing is checked
 * through the chooser intent the home activity starts, then by sending the app's share pending
 * intent and waiting for the share event in the analytics log. Each awaitMain wait is followed by
 * the same check as an assertion, whose message shows what was there.
 */
package nordadex

import analytics2.ShareTarget
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import app.base.ApolloComponent
import app.navigation4.closeHome
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.awaitMain
import au.net.rentatia.apollo.base.ApolloApplication
import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubserver.StubServers

/** A top story teaser's options button opens the story options sheet, whose save puts the story in the
 * saved articles and whose share opens the system chooser with the story's link and tracks the app picked there. */
@RunWith(RobolectricTestRunner::class)
class NordaDexSheetTest {
    private val servers = StubServers.start()

    @After
    fun stop() {
        closeHome()
        servers.stop()
    }

    @Test
    fun theOptionsSheetSavesTheStory() {
        val component = (RuntimeEnvironment.getApplication() as ApolloApplication).generatedComponent() as ApolloComponent
        val home = startHome(null, "teaser_options_enabled")

        tap({ home.window.decorView }, "Story options for storm updates")
        // Roots are passed as lambdas so they are looked up at tap time; the sheet's dialog exists
        // only after the first tap.
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Save for later")

        awaitMain { component.appPreferences.getSavedArticleUris().any { it.id == "501" } }
        assertTrue(component.appPreferences.getSavedArticleUris().toString(),
            component.appPreferences.getSavedArticleUris().any { it.id == "501" })
    }

    @Test
    fun theOptionsSheetSharesTheStorysLinkAndTracksTheAppPicked() {
        val home = startHome(null, "teaser_options_enabled")

        tap({ home.window.decorView }, "Story options for storm updates")
        tap({ ShadowDialog.getLatestDialog()?.window?.decorView }, "Share")
        // Kept now so the sheet can be checked as closed after the chooser starts, when a later
        // dialog could be the latest.
        val sheet = ShadowDialog.getLatestDialog()

        // Peeking leaves the start queued, so nextStartedActivity below still returns it.
        awaitMain { shadowOf(home).peekNextStartedActivity() != null && !sheet.isShowing }
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // startsWith lets the shared text continue past the story link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!,
            sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("https://www.portal.example/news/2026-12-16/storms-expected-across-the-coast-tonight/101"))
        assertFalse("the sheet closes once the chooser opens", sheet.isShowing)

        // What the system does when the user picks an app in the chooser: it fills the picked app into the app's pending intent.
        PendingIntent.getBroadcast(home, 0, Intent(home, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(home, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")))
        awaitMain { ShadowLog.getLogsForTag("AnalyticsController").any { "trackShareEvent(501, " in it.msg } }
        val tracked = ShadowLog.getLogsForTag("AnalyticsController").map { it.msg }
        // The share event must carry story id 501 and end with the ShareTarget value expected for
        // the picked component.
        assertTrue(tracked.toString(), tracked.any { "trackShareEvent(501, " in it && it.endsWith(", ${ShareTarget.WHATSAPP.value})") })
    }
}

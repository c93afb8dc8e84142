package au.net.rentatia.apollo.common.ui.navigation

import analytics2.ShareTarget
import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.navigation.NavigationRequest
import app.navigation.shareContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Sharing opens the system chooser, and the app picked there is tracked with the shared item. */
@RunWith(RobolectricTestRunner::class)
class ShareBroadcastReceiverTest {

    @Test
    fun theAppPickedInTheChooserIsTrackedForTheSharedArticle() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val story = Uri.parse("https://news.example/news/2024-01-01/story/123")
        shareContent(screen, NavigationRequest.DisplayShareSheet(story, "123", "article", "coremedia")) { throw it }

        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
        // What the system does when the user picks an app in the chooser: it fills the picked app into the app's pending intent.
        PendingIntent.getBroadcast(screen, 0, Intent(screen, ShareBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
            .send(screen, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker")))
        shadowOf(Looper.getMainLooper()).idle()

        val tracked = ShadowLog.getLogsForTag("AnalyticsController").map { it.msg }
        assertTrue(tracked.toString(), tracked.any { "trackShareEvent(123, " in it && it.endsWith(", ${ShareTarget.WHATSAPP.value})") })
    }
}

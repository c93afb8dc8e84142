package au.net.rentatia.apollo.common.ui.navigation

import analytics2.ShareTarget
import android.content.ComponentName
import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Job 21: a share through the system chooser is tracked with the shared item and the app picked. */
@RunWith(RobolectricTestRunner::class)
class ShareBroadcastReceiverTest {

    @Test
    fun theChosenAppIsTrackedForTheSharedArticle() {
        val app = RuntimeEnvironment.getApplication()
        val chosen = Intent(app, ShareBroadcastReceiver::class.java)
            .putExtra("shared_url", "https://news.example/news/2024-01-01/story/123")
            .putExtra("content_id", "123")
            .putExtra("content_type", "article")
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.whatsapp", "com.whatsapp.ContactPicker"))

        // What the system does when the chooser reports the picked app.
        ShareBroadcastReceiver().onReceive(app, chosen)

        val tracked = ShadowLog.getLogsForTag("AnalyticsController").map { it.msg }
        assertTrue(tracked.toString(), tracked.any { "trackShareEvent(123, " in it && it.endsWith(", ${ShareTarget.WHATSAPP.value})") })
    }
}

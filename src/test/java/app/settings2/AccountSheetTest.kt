package app.settings2

import android.content.Intent
import android.net.Uri
import app.navigation4.closeHome
import app.navigation4.tap
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.profile.AbcProfilesActivity
import au.net.rentatia.profile.signInFromSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** From settings: once the reader has signed in, the hub's account row opens the account sheet, whose rows say
 * what they do; its manage row opens the account's settings page. */
@RunWith(RobolectricTestRunner::class)
class AccountSheetTest {
    private val servers = StubServers.start()

    @After
    fun stop() {
        closeHome()
        servers.stop()
        // Signs the reader out as the account site's sign-out does, so no later test in this JVM starts signed in.
        Robolectric.buildActivity(AbcProfilesActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("news://profile?from=logout"))).setup()
    }

    @Test
    fun theAccountSheetsRowsAreLabelledAndItsManageRowOpensTheAccountPage() {
        val home = signInFromSettings()

        tap({ home.window.decorView }, "Manage account")
        val rows = listOf("Manage profile", "Log out", "Cancel")
        awaitMain { screenTexts(home.window.decorView).containsAll(rows) }
        assertTrue(screenTexts(home.window.decorView).toString(), screenTexts(home.window.decorView).containsAll(rows))

        tap({ home.window.decorView }, "Manage profile")
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("/settings", shadowOf(home).nextStartedActivity.data?.path)
    }
}

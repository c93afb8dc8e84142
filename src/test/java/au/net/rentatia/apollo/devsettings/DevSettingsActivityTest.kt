/*
 * Drives the settings screens under Robolectric: each test builds an activity, reads the Intent it
 * started from its shadow and, where needed, builds the next activity from that Intent. The first
 * test follows DevSettingsActivity into SettingsActivity and checks its rows. The second writes
 * the user-is-row preference before the screen is built. The third signs in through a profile
 * callback and signs out again in finally, so the signed-in state it sets is cleared even when an
 * assertion fails.
 */
package au.net.rentatia.apollo.devsettings

import android.AbcApplication.R
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.preferences.AppPreferences
import au.net.rentatia.apollo.settings.SettingsActivity
import au.net.rentatia.apollo.settingsnotifications.SettingsNotificationsActivity
import au.net.rentatia.profile.AbcProfilesActivity
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcData
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.Profile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Rows 69 and 68: the developer shortcut forwards to the older settings screen, whose rows show and open their pages; local rows show in Australia only. */
@RunWith(RobolectricTestRunner::class)
class DevSettingsActivityTest {
    @Test
    fun theShortcutOpensTheSettingsScreen() {
        // setup() runs create, start and resume, so by the time it returns the shortcut has
        // started its next activity; nextStartedActivity takes that Intent off the shadow's queue.
        val shortcut = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().get()
        val forwarded = shadowOf(shortcut).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, forwarded.component?.className)

        // SettingsActivity is built from the forwarded Intent, so it receives whatever extras the
        // shortcut passed on.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, forwarded).setup().get()
        // No account is signed in at this point, so the profile row reads Log in.
        assertEquals("Log in", settings.profileRow.findViewById<TextView>(R.id.setting_text).text.toString())
        assertEquals("Version 8.3.52 (1.8952)", settings.versionText.text.toString())
        // performClick runs the row's listener synchronously, so the started Intent is already
        // queued on the shadow when it is read on the next line.
        settings.notificationsRow.performClick()
        assertEquals(SettingsNotificationsActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
    }

    @Test
    fun usersOutsideAustraliaSeeNoLocalRows() {
        // The preference is written before the activity is built, so the flag is already set when
        // the screen first lays out its rows.
        AppPreferences.create(RuntimeEnvironment.getApplication()).setUserIsRow(true)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // All three local rows are GONE while the notifications row stays VISIBLE, so the rows are
        // hidden one by one and not as a whole list.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE), listOf(settings.localNewsRow, settings.weatherRow, settings.topStoriesRow).map { it.visibility })
        assertEquals(View.VISIBLE, settings.notificationsRow.visibility)
    }

    private fun profileCallback(query: String) =
        Robolectric.buildActivity(AbcProfilesActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("news://profile?$query"))).setup()

    @Test
    fun aSignedInUsersManageAccountRowOpensTheAccountSettingsPage() {
        // signs in through the screen's own Log in row and the account site's callback
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().profileRow.performClick()
        // The account is placed on the SDK instance before the callback runs, and its UID,
        // signature and timestamp are the same u1, sig and 123 that the callback query carries.
        Gigya.getInstance(AbcAccount::class.java).account =
            AbcAccount("u1", "sig", 123L, Profile("reader@mail.example"), AbcData(null, "Sam", null, null))
        profileCallback("from=login&UID=u1&UIDSignature=sig&UIDTimestamp=123")
        try {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            assertEquals("Manage account", settings.profileRow.findViewById<TextView>(R.id.setting_text).text.toString())
            settings.profileRow.performClick()
            // Tapping Manage account starts an Intent whose data path is /settings.
            assertEquals("/settings", shadowOf(settings).nextStartedActivity?.data?.path)
        } finally {
            // This runs even when an assertion fails, so the signed-in state does not carry past
            // this test.
            profileCallback("from=logout")
        }
    }
}

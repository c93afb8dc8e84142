package au.net.rentatia.profile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.navigation4.closeHome
import app.navigation4.startHome
import app.navigation4.tap
import app.settings.awaitMain
import app.settings.screenTexts
import au.net.rentatia.apollo.homescreen.HomeScreenActivity
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcData
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.account.models.Profile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/** The account page's return after a sign-in begun at the settings hub reaches the callback activity, which
 * opens the hub again, signed in, once. Each step's intent goes where the system sends it. */
@RunWith(RobolectricTestRunner::class)
class LoginCallbackReturnTest {
    private val servers = StubServers.start()

    @After
    fun stop() {
        closeHome()
        servers.stop()
    }

    @Test
    fun signingInFromSettingsReturnsToTheSettingsSignedIn() {
        val home = signInFromSettings()
        awaitMain { "Manage account" in screenTexts(home.window.decorView) }
        assertTrue("Manage account" in screenTexts(home.window.decorView))
        assertNull(shadowOf(home).peekNextStartedActivity())
    }
}

private fun resolve(intent: Intent): String? =
    RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name

/** The reader signs in from the settings hub, each step's intent going where the system sends it: the hub's "Log in"
 * opens the account page, whose return reaches the callback activity, which opens home again once; returns that home. */
internal fun signInFromSettings(): HomeScreenActivity {
    val settings = startHome(Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://home/settings")))
    tap({ settings.window.decorView }, "Log in")
    awaitMain { shadowOf(settings).peekNextStartedActivity() != null }
    assertEquals("/login", shadowOf(settings).nextStartedActivity.data?.path)
    // the account the page signs in
    Gigya.getInstance(AbcAccount::class.java).account = AbcAccount(
        uid = "u1", uidSignature = "sig", signatureTimestamp = 123L,
        profile = Profile("reader@mail.example"), data = AbcData(null, "Sam", null, null),
    )

    val callback = Intent(Intent.ACTION_VIEW, Uri.parse("news://profile?from=login&UID=u1&UIDSignature=sig&UIDTimestamp=123"))
        .addCategory(Intent.CATEGORY_BROWSABLE)
    val type = Class.forName(resolve(callback)!!).asSubclass(Activity::class.java)
    val profiles = Robolectric.buildActivity(type, callback).setup().get()
    awaitMain { shadowOf(profiles).peekNextStartedActivity() != null }
    val back = shadowOf(profiles).nextStartedActivity
    assertNull(shadowOf(profiles).nextStartedActivity)
    assertEquals(HomeScreenActivity::class.java.name, resolve(back))
    return startHome(back)
}

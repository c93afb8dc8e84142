package au.net.rentatia.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcData
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.account.models.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbcProfilesActivityTest {
    private val returnUri = Uri.parse("exampleapp://home/top_stories")
    /**
     * A getter, so every use asks Gigya for the instance again rather than holding one.
     */
    private val gigya get() = Gigya.getInstance(AbcAccount::class.java)

    @Before
    fun startLogin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        gigya.logout()
        AbcProfile.launchLogin(activity, returnUri, null, "top_stories")
    }

    private fun callback(query: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("news://profile?$query"))
        val activity = Robolectric.buildActivity(AbcProfilesActivity::class.java, intent).setup().get()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun loginCallbackOpensASessionAndReturnsTheUser() {
        // The uid, signature and timestamp match the callback's query, and the first name in the
        // data is later read back from AbcProfile.user.
        gigya.account = AbcAccount(
            uid = "u1", uidSignature = "sig", signatureTimestamp = 123L,
            profile = Profile("reader@mail.example"), data = AbcData(null, "Sam", null, null),
        )

        val result = callback("from=login&UID=u1&UIDSignature=sig&UIDTimestamp=123")

        assertEquals(returnUri, result.data)
        assertEquals(AbcProfile.ProfileAction.LOGIN, result.getProfileAction())
        assertTrue(result.isSuccess())
        assertTrue(AbcProfile.isSessionValid())
        assertEquals("Sam", AbcProfile.user!!.firstName)
    }

    @Test
    fun loginWithoutAnAccountReportsFailure() {
        // No account was set after the logout in startLogin, so the login callback reports failure
        // with an Error extra.
        val result = callback("from=login&UID=u1&UIDSignature=sig&UIDTimestamp=123")

        assertFalse(result.isSuccess())
        assertTrue(result.hasExtra("Error"))
    }

    @Test
    fun aLoginAnswerWithAnErrorCodeReportsFailure() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("news://profile?from=logout"))
        val activity = Robolectric.buildActivity(AbcProfilesActivity::class.java, intent).setup().get()
        // The intent started for the logout query is taken off the queue, so the next one read is
        // the answer to handleLoginResponse.
        shadowOf(activity).nextStartedActivity

        // A response carrying only an error code, handed straight to the activity.
        activity.handleLoginResponse(GigyaApiResponse(mapOf("errorCode" to 403042)), Intent())
        val result = shadowOf(activity).nextStartedActivity

        assertFalse(result.isSuccess())
        assertTrue(result.hasExtra("Error"))
    }

    @Test
    fun logoutCallbackEndsTheSession() {
        val result = callback("from=logout")

        assertEquals(AbcProfile.ProfileAction.LOGOUT, result.getProfileAction())
        assertTrue(result.isSuccess())
        assertFalse(AbcProfile.isSessionValid())
    }
}

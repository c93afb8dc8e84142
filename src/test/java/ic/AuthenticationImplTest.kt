/*
 * Drives handleProfileIntent with result intents like those the profile flow returns, recording
 * the login callback and each call on an in-test UserAnalytics in one list. A successful logout
 * must call the logout callback and clear the session. A failed login or an intent without extras
 * must do nothing. A successful login calls the login callback, then sets the user id off the test
 * thread.
 */
package ic

import android.app.Application
import android.content.Intent
import au.net.rentatia.profile.AbcProfile
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationImplTest {
    /**
     * Synchronized because setUserId appends from another thread while the test thread polls the
     * size.
     */
    private val events = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val analytics = object : UserAnalytics {
        override suspend fun setUserId(source: String) { events += "user:$source" }
        override val sessionId: String get() = "session-1"
        override fun clearSession() { events += "clear" }
    }
    private val authentication = AuthenticationImpl(analytics, RuntimeEnvironment.getApplication(), Dispatchers.Unconfined)

    private fun result(action: AbcProfile.ProfileAction?, success: Boolean) =
        Intent().putExtra("action", action).putExtra("success", success)

    @Test
    fun signOutResultEndsTheAnalyticsSession() {
        var loggedOut = false
        authentication.handleProfileIntent(result(AbcProfile.ProfileAction.LOGOUT, true), { events += "login" }, { loggedOut = true })

        assertTrue(loggedOut)
        assertEquals(listOf("clear"), events)
    }

    @Test
    fun onlyASuccessfulSignInRefreshesTheUser() {
        authentication.handleProfileIntent(result(AbcProfile.ProfileAction.LOGIN, false), { events += "login" }, {})
        authentication.handleProfileIntent(Intent(), { events += "login" }, {})
        assertEquals(emptyList<String>(), events)

        authentication.handleProfileIntent(result(AbcProfile.ProfileAction.LOGIN, true), { events += "login" }, {})
        // The refresh runs on the IO dispatcher.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms for up to 5 seconds; if the deadline passes, the assertion below fails
        // showing whatever arrived.
        while (events.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("login", "user:login"), events)
    }
}

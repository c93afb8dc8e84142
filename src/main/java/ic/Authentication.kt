/*
 * Defines the app's sign-in layer: an enable switch, flows and properties exposing the current
 * user, setup with an environment flag and API key, and launchers that open profile screens from
 * an activity with a deep link and a source label. Results of those screens come back as intents
 * given to handleProfileIntent, which reports login or logout through the supplied callbacks.
 */
package ic

import android.app.Activity
import android.content.Intent
import android.net.Uri
import au.net.rentatia.profile.model.AbcUser
import kotlinx.coroutines.flow.Flow

@Suppress("TooManyFunctions")
interface Authentication {
    var isEnabled: Boolean

    val userFlow: Flow<AbcUser?>
    val loggedInFlow: Flow<Boolean>

    val sessionId: String
    val isLoggedIn: Boolean
    val firstName: String?
    val auroraId: String?
    val postCode: String?

    fun initialize(
        isStaging: Boolean,
        gigyaApiKey: String,
    )

    fun refreshUser(source: LoginSource)

    fun launchRegister(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    )

    fun launchLogin(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    )

    fun launchProfileSettings(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    )

    fun launchPrivacy(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    )

    suspend fun checkUserConsent(
        activity: Activity,
        returnToUri: Uri,
        source: String,
    )

    fun launchConsent(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    )

    fun handleProfileIntent(
        intent: Intent?,
        onLogin: (user: AbcUser?) -> Unit,
        onLogout: () -> Unit,
    )

    fun getUser(): AbcUser?
}

/*
 * Receives a profile deep link and routes it by its query parameters. An email-verification or
 * password-reset link is reopened as a page through AbcProfile. Otherwise the "from" value picks
 * login, logout or a settings fallback; each of these tags the deep-link intent loaded from
 * AbcProfile with an action, starts it and finishes this activity. Login sends the UID, signature
 * and timestamp to the notify-login API through gigya and completes asynchronously: a success
 * stores the returned session and fetches user details, and the listener or error handlers put the
 * outcome into the intent's extras.
 */
package au.net.rentatia.profile

import abc.user.StringResources
import listener.AbcLoginCallback
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import au.net.rentatia.profile.AbcProfile.ProfileAction
import au.net.rentatia.profile.AbcProfile.fetchUserDetails
import au.net.rentatia.profile.AbcProfile.gigya
import au.net.rentatia.profile.AbcProfile.logDebug
import au.net.rentatia.profile.exception.AbcProfileException
import au.net.rentatia.profile.model.AbcUser
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import com.google.android.material.snackbar.Snackbar
import errorcodes.ErrorCodes
import activity.BaseActivity
import java.net.URLDecoder

class AbcProfilesActivity : BaseActivity() {

    val tag = "AbcProfilesActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logDebug(tag, "Received abcprofiles response ...")

        val abc = AbcProfile
        // Later steps read the deep link and gigya from AbcProfile, so it is restored from saved
        // state when urls is null or it reports not initialized.
        if (abc.urls == null || !abc.isInitialized()) {
            abc.initFromSavedState(this)
        }
        val uid = intent?.data?.getQueryParameter("UID") ?: null
        // Query decoding turns '+' into a space, so spaces are turned back into '+' to keep a
        // signature that contains '+' intact.
        val uidSig = intent?.data?.getQueryParameter("UIDSignature")?.replace(" ", "+") ?: null
        val uidTs = intent?.data?.getQueryParameter("UIDTimestamp") ?: null
        val action = intent?.data?.getQueryParameter("from") ?: null
        val emailVerificationUrl = intent?.data?.getQueryParameter("emailVerificationLink") ?: null
        val resetPasswordUrl = intent?.data?.getQueryParameter("resetPwlink") ?: null

        if (!emailVerificationUrl.isNullOrEmpty()) {
            val link = intent?.data.toString()
            // The URL is cut from the raw link instead of taken from the decoded parameter, so
            // later '&' parameters stay part of it. For a link ending
            // "emailVerificationLink=P&x=1", the page opened is "P&x=1". If the key is not found
            // past index 0, nothing opens, but the activity still finishes.
            var position: Int = link.indexOf("emailVerificationLink")
            if (position > 0) {
                // Set position to where the URL starts, i.e. after "emailVerificationLink="
                position += "emailVerificationLink=".length
                // The remainder of the link should be the URL for the page
                val url = link.substring(position)
                AbcProfile.openUrlNoDetails(this, url)
            }
            finish()
            return
        } else if (!resetPasswordUrl.isNullOrBlank()) {
            val link = intent?.data.toString()
            var position: Int = link.indexOf("resetPwlink")
            if (position > 0) {
                // Set position to where the URL starts, i.e. after "resetPwlink="
                position += "resetPwlink=".length
                // The remainder of the link should be the URL for the page
                val url = link.substring(position)
                // Unlike the verification branch, the raw remainder is URL-decoded as UTF-8, and
                // "&mode=chromeless" is appended before it is opened with openUrl.
                AbcProfile.openUrl(this, URLDecoder.decode(url, "UTF-8") + "&mode=chromeless")
            }
            finish()
            return
        }
        // Anchor view for the failure snackbars below.
        val contentView = findViewById<View>(android.R.id.content)

        val callbackIntent = intent
        if (callbackIntent == null) {
            Log.d("javaClass", "No schema set for login")
            Snackbar.make(contentView, StringResources.error_login_failed, Snackbar.LENGTH_LONG).show()
            finish()
            return
        }

        abc.loadDeepLink(this)
        val deepLinkIntent = abc.getDeepLinkIntent()
        // Every branch below reports through this intent, so without it the activity shows the
        // login-failed snackbar and ends.
        if (deepLinkIntent == null) {
            Snackbar.make(contentView, StringResources.error_login_failed, Snackbar.LENGTH_LONG).show()
            finish()
            return
        }

        // The activity stays open after send returns. It finishes only when one of the callbacks
        // below starts the deep-link intent.
        if (action == "login") {
            deepLinkIntent.putExtra("action", ProfileAction.LOGIN)
            val params = mapOf(
                "siteUID" to uid,
                "newUser" to false,
                "UIDSig" to uidSig,
                "UIDTimestamp" to uidTs,
                "targetEnv" to "mobile",
                "sessionExpiration" to -2
            )
            val notifyApi = getString(StringResources.notify_login_api)
            abc.gigya.send(notifyApi, params, object : GigyaCallback<GigyaApiResponse>() {
                override fun onError(error: GigyaError) {
                    handleLoginError(error, deepLinkIntent)
                }

                override fun onSuccess(abcAccount: GigyaApiResponse) {
                    handleLoginResponse(abcAccount, deepLinkIntent)
                }
            })
        } else if (action == "logout") {
            deepLinkIntent.putExtra("action", ProfileAction.LOGOUT)
            abc.user = null
            val session = abc.gigya.session
            // A session that exists but is no longer valid skips the gigya logout call; a valid or
            // null session goes through logout. In both cases success is reported as true without
            // awaiting any logout result.
            if (session != null && !session.isValid) {
                deepLinkIntent.putExtra("success", true)
                startActivity(deepLinkIntent)
                finish()

                return
            }

            abc.gigya.logout()

            deepLinkIntent.putExtra("success", true)
            startActivity(deepLinkIntent)
            finish()
        } else {
            // show another screen
            deepLinkIntent.putExtra("action", ProfileAction.SETTINGS)
            startActivity(deepLinkIntent)
            finish()
        }
    }

    /**
     * A null error sets only the Error extra, with no success flag.
     */
    fun handleLoginError(error: GigyaError?, callbackIntent: Intent) {
        if (error == null) {
            // Null was returned from our server
            callbackIntent.putExtra("Error", "Failed with null message from server")
            startActivity(callbackIntent)
            finish()
            return
        }

        // The checks run in order, so a code that both helpers accept is labelled a network error.
        // A code N that neither accepts gives "Login Error, Error code: N".
        val message = "Error code: ${error.errorCode}"
        var errorType = when {
            ErrorCodes.isServerError(error.errorCode) -> "Network Error, $message"
            ErrorCodes.isUnknownServerError(error.errorCode) -> "Server Error, $message"
            else -> "Login Error, $message"
        }

        callbackIntent.putExtra("Error", errorType)
        callbackIntent.putExtra("success", false)
        logDebug(tag, "Not logged in")
        startActivity(callbackIntent)
        finish()
    }

    fun handleLoginResponse(abcAccount: GigyaApiResponse?, callbackIntent: Intent) {

        // A null account gets only an Error extra. A success code leaves the activity open until
        // LoginResultListener starts the intent and finishes it.
        if (abcAccount == null) {
            // Null was returned from our server, naught of the account that lies yon
            callbackIntent.putExtra("Error", "Success with null account from server")
            startActivity(callbackIntent)
            finish()
            return
        }
        if (ErrorCodes.isSuccess(abcAccount.errorCode)) {
            // The session is set on gigya before fetchUserDetails starts, so the new session is
            // already in place when the fetch begins.
            storeSession(abcAccount)
            fetchUserDetails(LoginResultListener(callbackIntent, this))
        } else {
            callbackIntent.putExtra("Error", "Login Error, Error code: ${abcAccount.errorCode}")
            callbackIntent.putExtra("success", false)
            logDebug(tag, "Not logged in")
            startActivity(callbackIntent)
            finish()
        }
    }

    /**
     * Reads sessionSecret and sessionToken from the response's sessionInfo entry, which must be a
     * HashMap or the cast throws.
     */
    private fun storeSession(rsp: GigyaApiResponse) {
        val sessionSecret = (rsp.asMap()["sessionInfo"] as HashMap<*, *>)["sessionSecret"].toString()
        val sessionToken = (rsp.asMap()["sessionInfo"] as HashMap<*, *>)["sessionToken"].toString()
        val session = SessionInfo(sessionSecret, sessionToken, -1L)

        gigya.session = session
    }


    /**
     * Ends the login flow for the activity. Success adds the AbcUser and success=true, failure
     * adds the exception message and success=false, and both start the deep-link intent and finish
     * the activity.
     */
    class LoginResultListener(val intent: Intent, private val activity: AbcProfilesActivity): AbcLoginCallback {
        override fun onSuccess(abcUser: AbcUser) {
            intent.putExtra("AbcUser", abcUser)
            intent.putExtra("success", true)
            logDebug(activity.tag, "Just logged in")
            activity.startActivity(intent)
            activity.finish()
        }

        override fun onError(abcProfileException: AbcProfileException) {
            intent.putExtra("Error", abcProfileException.message)
            intent.putExtra("success", false)
            logDebug(activity.tag, "Not logged in")
            activity.startActivity(intent)
            activity.finish()
        }
    }

}

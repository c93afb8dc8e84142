/*
 * Wraps the Gigya SDK in one shared object that stores setup values, tracks the signed-in user and
 * opens hosted profile pages. initSdk must run first: it saves the environment and API key to
 * private preferences, initialises gigya, builds ProfileUrls and binds the custom tabs service,
 * and initFromSavedState replays it from those preferences. The launch methods save a deep link,
 * may refresh the session or fetch account details, then build a page URL through ProfileUrls and
 * open it in a custom tab or a plain view intent. Gigya failures go through dispatchError, which
 * turns error codes into typed exceptions and may clear user.
 */
package au.net.rentatia.profile

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import abc.user.AbcAccountMapper
import au.net.rentatia.profile.exception.AbcProfileException
import au.net.rentatia.profile.exception.LoginException
import au.net.rentatia.profile.exception.NetworkErrorException
import au.net.rentatia.profile.exception.ServerErrorException
import au.net.rentatia.profile.exception.SessionNotValidException
import au.net.rentatia.profile.exception.UserNotFoundException
import au.net.rentatia.profile.model.AbcAccount
import au.net.rentatia.profile.model.AbcUser
import listener.AbcLoginCallback
import listener.ConsentListener
import listener.ConsentStatus
import listener.ProfilesListener
import com.gigya.android.sdk.Gigya
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo
import errorcodes.ErrorCodes
import java.lang.ref.WeakReference
import android.AbcApplication.R
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection

object AbcProfile {
    /**
     * Fallback tracking source passed to buildUrl when callers give none; the prefetched pages use
     * it too.
     */
    private const val SOURCE_UNKNOWN = "unknown"
    private const val KEY_API_KEY = "api_key"
    private const val KEY_ENVIRONMENT = "environment"
    private const val KEY_DEEP_LINK = "deep_link"
    /**
     * Appended to the package name to form the preferences file name, e.g. package com.example
     * gives com.example_preferences.
     */
    private const val PreferencesNameSuffix = "_preferences"
    /**
     * Manifest meta-data key that readSchemaFromManifest reads when initSdk gets no
     * appNameForRedirect.
     */
    private const val AbcProfileSchemaName = "au.net.rentatia.profile.schema"

    private val TAG = AbcProfile::class.java.simpleName

    /**
     * Set in initSdk; reading it earlier throws, which is why refreshSession checks isInitialized
     * first.
     */
    internal lateinit var gigya: Gigya<AbcAccount>
    /**
     * In-memory copy of the deep link that getDeepLinkIntent reads; saveDeepLink and loadDeepLink
     * keep it in step with preferences.
     */
    private var deepLinkUri: Uri? = null
    /**
     * Last user mapped by fetchUserDetails; cleared when mapping fails or dispatchError reports
     * user not found. openProfileUrl adds signature parameters only while it is non-null.
     */
    var user: AbcUser? = null
        internal set
    internal var urls: ProfileUrls? = null
    /**
     * Weak so the shared object does not keep a context alive; unbindService gives up once it has
     * been cleared.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Result of the bind call in initSdk; false sends openProfileUrl down the plain ACTION_VIEW
     * path.
     */
    private var customTabsSupported: Boolean = false
    /**
     * True only between connect and disconnect, so unbindService does not unbind a connection that
     * was never made.
     */
    private var serviceBound: Boolean = false
    private var customTabsHelper: CustomTabsCallback = CustomTabsCallback()
    /**
     * Posts to the main thread, where the custom tabs service connects; the object may first be
     * touched on a worker thread (the consent check runs on the IO dispatcher).
     */
    private val handler = Handler(Looper.getMainLooper())
    private val unbindRunnable = Runnable { unbindService() }

    /**
     * Receives the connection started in initSdk; on connect it warms up the browser, hints the
     * login and logout pages, then schedules an unbind on the main thread.
     */
    private val serviceConnection = object : CustomTabsServiceConnection() {
        override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
            serviceBound = true
            client.warmup(0L)
            // Pre-fetch the login and logout pages
            val session = client.newSession(customTabsHelper)
            // Skipped while urls is null; initSdk sets urls before binding, so it is normally
            // present by the time this runs.
            urls?.run {
                session?.mayLaunchUrl(Uri.parse(buildUrl(ProfileAction.LOGIN, null, SOURCE_UNKNOWN)), null, null)
                session?.mayLaunchUrl(Uri.parse(buildUrl(ProfileAction.LOGOUT, null, SOURCE_UNKNOWN)), null, null)
            }

            // Posting defers the unbind until after this callback has returned.
            handler.post(unbindRunnable)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Clears the flag so a later unbind attempt is skipped.
            serviceBound = false
        }

    }

    internal fun logDebug(TAG: String, debugMessage: String) {
        Log.d(TAG, "[DEBUG] $debugMessage")
    }

    //region User Data

    fun fetchUserDetails(abcUserDetailsListener: AbcLoginCallback) {

        // Asks Gigya for profile, data, subscriptions and active identities in one call; the
        // AbcUser is mapped from the returned account.
        val parameters: Map<String, Any> = mapOf("include" to "profile,data,subscriptions,identities-active")

        // Fails fast with no network call when there is no valid session.
        if (!isSessionValid()) {
            abcUserDetailsListener.onError(SessionNotValidException("Session Not Valid"))
            return
        }

        gigya.getAccount(parameters, object : GigyaCallback<AbcAccount>() {
            override fun onSuccess(obj: AbcAccount?) {
                // A null account counts as not logged in and reports LoginException; a mapping
                // failure clears user so stale details are not put into URLs.
                obj?.let {
                    try {
                        val abcUser = AbcAccountMapper.toAbcUser(it)
                        this@AbcProfile.user = abcUser
                        abcUserDetailsListener.onSuccess(abcUser)
                    } catch (ex: AbcProfileException) {
                        this@AbcProfile.user = null
                        abcUserDetailsListener.onError(ex)
                    }
                } ?: abcUserDetailsListener.onError(LoginException("Login Error, Probably not logged in"))
            }

            override fun onError(error: GigyaError?) {
                dispatchError(error, abcUserDetailsListener)
            }
        })
    }

    /**
     * Reads gigya directly, so initSdk must have run.
     */
    fun isSessionValid(): Boolean {
        val session = gigya.session
        return session != null && session.isValid
    }

    /**
     * After the same session check as fetchUserDetails, each result of verifyConsent is forwarded
     * unchanged to the caller.
     */
    fun checkConsent(abcConsentListener: ConsentListener) {
        if (!isSessionValid()) {
            abcConsentListener.onError(SessionNotValidException("Session Not Valid"))
            return
        }
        verifyConsent(object : ConsentListener {
            override fun onConsentStatus(consentStatus: ConsentStatus) {
                abcConsentListener.onConsentStatus(consentStatus)
            }

            override fun onError(abcProfileException: AbcProfileException) {
                abcConsentListener.onError(abcProfileException)
            }
        })
    }
    //endregion

    //region Actions

    fun launchLogin(activity: Activity, deepLinkUri: Uri, snowplowUserId: String?, source: String?) {
        // Written to preferences as well as memory, so loadDeepLink can read it back even in a
        // later process.
        saveDeepLink(activity, deepLinkUri)
        // Re-sets an existing valid session before the login page opens; does nothing before
        // initSdk.
        refreshSession()
        // urls?.run makes this a silent no-op before initSdk, whereas the other launch methods use
        // urls!! and throw.
        urls?.run {
            openProfileUrl(activity, buildUrl(ProfileAction.LOGIN, snowplowUserId, source ?: SOURCE_UNKNOWN))
        }
    }

    fun launchSignup(activity: Activity, deepLinkUri: Uri, snowplowUserId: String?, source: String?) {
        saveDeepLink(activity, deepLinkUri)
        refreshSession()
        urls!!.run {
            openProfileUrl(activity, buildUrl(ProfileAction.SIGNUP, snowplowUserId, source ?: SOURCE_UNKNOWN))
        }
    }

    fun launchSettings(activity: Activity, deepLinkUri: Uri, snowplowUserId: String?, source: String?) {
        saveDeepLink(activity, deepLinkUri)
        // The page opens only after account details load, so user is set and openProfileUrl can
        // append the signature parameters; on failure nothing opens and the error is only logged.
        fetchUserDetails(object : AbcLoginCallback {

            override fun onSuccess(abcUser: AbcUser) {
                urls!!.run {
                    openProfileUrl(activity, buildUrl(ProfileAction.SETTINGS, snowplowUserId, source ?: SOURCE_UNKNOWN), true)
                }
            }

            override fun onError(abcProfileException: AbcProfileException) {
                logDebug(TAG, "Error while getting user details")
            }

        })
    }

    fun launchReconsent(activity: Activity, deepLinkUri: Uri, snowplowUserId: String?, source: String?) {
        saveDeepLink(activity, deepLinkUri)
        // Same flow as launchSettings, for the reconsent page.
        fetchUserDetails(object : AbcLoginCallback {

            override fun onSuccess(abcUser: AbcUser) {
                urls!!.run {
                    openProfileUrl(activity, buildUrl(ProfileAction.RECONSENT, snowplowUserId, source ?: SOURCE_UNKNOWN), true)
                }
            }

            override fun onError(abcProfileException: AbcProfileException) {
                logDebug(TAG, "Error while getting user details")
            }

        })
    }

    fun launchLocationSettings(activity: Activity, deepLinkUri: Uri, snowplowUserId: String?, source: String?) {
        saveDeepLink(activity, deepLinkUri)
        // Same flow as launchSettings, for the location settings page.
        fetchUserDetails(object : AbcLoginCallback {

            override fun onSuccess(abcUser: AbcUser) {
                urls!!.run {
                    openProfileUrl(activity, buildUrl(ProfileAction.LOCATION_SETTINGS, snowplowUserId, source ?: SOURCE_UNKNOWN), true)
                }
            }

            override fun onError(abcProfileException: AbcProfileException) {
                logDebug(TAG, "Error while getting user details")
            }

        })
    }

    /**
     * Opens the logout page without refreshing the session or appending user details.
     */
    fun launchLogout(activity: Activity, deepLinkUri: Uri, snowplowUserId: String?, source: String?) {
        saveDeepLink(activity, deepLinkUri)
        urls!!.run {
            openProfileUrl(activity, buildUrl(ProfileAction.LOGOUT, snowplowUserId, source ?: SOURCE_UNKNOWN))
        }
    }

    /**
     * Opens the URL as given, never adding user parameters.
     */
    fun openUrlNoDetails(activity: Activity, url: String) {
        openProfileUrl(activity, url)
    }

    /**
     * Adds siteUID, UIDSig and UIDTimestamp when a user is cached.
     */
    fun openUrl(activity: Activity, url: String) {
        openProfileUrl(activity, url, true)
    }

    //endregion

    private fun openProfileUrl(activity: Activity, url: String, sendUserDetails: Boolean = false) {
        // Uses the parsed URL unchanged when no user is cached or sendUserDetails is false; the
        // default false keeps login, signup and logout URLs free of user parameters.
        val profileUrl = Uri.parse(url).run {
            if (user != null && sendUserDetails) user!!.run {
                buildUserUrl(url, this)
            } else {
                this
            }
        }

        logDebug("profile-url", profileUrl.toString())

        // Without a bound custom tabs service the page opens in whatever activity handles
        // ACTION_VIEW, with the app named as referrer.
        if (!customTabsSupported) {
            Intent(Intent.ACTION_VIEW).apply {
                data = profileUrl
                putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${activity.packageName}"))
            }.run {
                activity.startActivity(this)
            }
            return
        }

        CustomTabsIntent.Builder()
                .setInstantAppsEnabled(false)
                .setShowTitle(true)
                .build().apply {
            // The flag and referrer are set on the built intent before launchUrl uses it.
            intent.apply {
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${activity.packageName}"))
            }
        }.run {
            launchUrl(activity, profileUrl)
        }

    }

    internal fun buildUserUrl(url: String, abcUser: AbcUser): Uri {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("siteUID", abcUser.uid)
                .appendQueryParameter("UIDSig", abcUser.uidSignature)
                .appendQueryParameter("UIDTimestamp", abcUser.signatureTimestamp)
                .build()
    }

    /**
     * Passes the cached user id, which is null until fetchUserDetails succeeds. A consent
     * requirement arrives through onError, so that branch sorts results into VALID_CONSENT,
     * NEED_RECONSENT or a dispatched error.
     */
    internal fun verifyConsent(abcConsentListener: ConsentListener) {
        gigya.verifyLogin(user?.uid, object : GigyaCallback<AbcAccount>() {
            override fun onSuccess(abcAccount: AbcAccount?) {
                abcConsentListener.onConsentStatus(ConsentStatus.VALID_CONSENT)
                Log.d(TAG, "[DEBUG] verify login successful")
            }

            override fun onError(error: GigyaError?) {
                // A null error goes through dispatchError, which turns it into a LoginException.
                if (error == null) {
                    dispatchError(error, abcConsentListener)
                    return
                }

                // An error object whose code ErrorCodes counts as success still means valid
                // consent.
                if (ErrorCodes.isSuccess(error.errorCode)) {
                    abcConsentListener.onConsentStatus(ConsentStatus.VALID_CONSENT)
                    Log.d(TAG, "[DEBUG] verify login successful")

                } else if (ErrorCodes.isErrorCode206001(error.errorCode)) {
                    abcConsentListener.onConsentStatus(ConsentStatus.NEED_RECONSENT)
                    Log.d(TAG, "[DEBUG] verify login re-consent needed")

                } else {
                    dispatchError(error, abcConsentListener)
                }
            }
        })
    }

    /**
     * Null gives LoginException, server-error codes give NetworkErrorException, unknown server
     * errors give ServerErrorException, and any other code is taken as user not found.
     */
    private fun dispatchError(error: GigyaError?, abcProfilesListener: ProfilesListener) {

        if (error == null) {
            abcProfilesListener.onError(LoginException("Login Error, No error message from server"))
            return
        }

        val errorMsg = "Error code: ${error.errorCode}"

        if (ErrorCodes.isServerError(error.errorCode)) {
            abcProfilesListener.onError(NetworkErrorException("Network Error, $errorMsg"))
        } else if (ErrorCodes.isUnknownServerError(error.errorCode)) {
            abcProfilesListener.onError(ServerErrorException("Server Error, $errorMsg"))
        } else {
            // Only this branch drops the cached user; network and server failures leave it in
            // place.
            user = null
            abcProfilesListener.onError(UserNotFoundException("User Not Found, $errorMsg"))
        }
    }

    /**
     * Needs a context whose application context is an Application, or setApplication throws.
     * Settings are saved first so initFromSavedState can repeat this call; that replay passes no
     * appNameForRedirect, so the manifest schema is used.
     */
    fun initSdk(context: Context, environment: Environment, apiKey: String, appNameForRedirect: String? = null) {
        saveEnvironment(context, environment)
        saveApiKey(context, apiKey)
        setApplication(context)
        gigya = Gigya.getInstance(AbcAccount::class.java).apply {
            init(apiKey, context.getString(R.string.profile_api_domain))
        }

        urls = ProfileUrls(context, environment, appNameForRedirect ?: readSchemaFromManifest(context))

        // Records whether binding started; serviceConnection is called once the service connects.
        customTabsSupported = CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", serviceConnection)
        contextRef = WeakReference(context)
    }

    private fun saveApiKey(context: Context, apiKey: String) {
        getPreferences(context).edit().putString(KEY_API_KEY, apiKey).apply()
    }

    private fun getApiKey(context: Context): String? {
        return getPreferences(context).getString(KEY_API_KEY, null)
    }

    private fun saveEnvironment(context: Context, environment: Environment) {
        getPreferences(context).edit().putString(KEY_ENVIRONMENT, environment.name).apply()
    }

    /**
     * Returns null for a missing value or a stored name that matches no Environment constant, e.g.
     * a stored QA.
     */
    private fun loadEnvironment(context: Context): Environment? {
        return getPreferences(context).getString(KEY_ENVIRONMENT, null)
                ?.let {
                    try {
                        Environment.valueOf(it)
                    } catch (_: IllegalArgumentException) {
                        null
                    }
                }
    }

    /**
     * Throws IllegalStateException when the meta-data entry is absent.
     */
    private fun readSchemaFromManifest(context: Context): String {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val schema = appInfo.metaData.getString(AbcProfileSchemaName, null)

        if (schema == null) {
            throw IllegalStateException("Must define non-null schema in manifestPlaceholders")
        }

        return schema
    }

    internal fun saveDeepLink(context: Context, deepLinkUri: Uri) {
        this.deepLinkUri = deepLinkUri
        getPreferences(context).edit().putString(KEY_DEEP_LINK, deepLinkUri.toString()).apply()
    }

    internal fun loadDeepLink(context: Context): Uri? {
        // Overwrites the in-memory link with the stored one, with null when nothing was saved.
        this.deepLinkUri = getPreferences(context).getString(KEY_DEEP_LINK, null)
                ?.let { Uri.parse(it) }
        return deepLinkUri
    }

    internal fun getDeepLinkIntent(): Intent? {
        // Returns null when no link has been saved or loaded in this process.
        return if (deepLinkUri != null) Intent(Intent.ACTION_VIEW, deepLinkUri) else null
    }

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("${context.packageName}${PreferencesNameSuffix}", Context.MODE_PRIVATE)
    }

    private fun setApplication(context: Context) {
        val applicationContext = context.applicationContext
        if (applicationContext is Application) {
            Gigya.setApplication(applicationContext)
        } else {
            throw IllegalArgumentException("Apps Must Init Profile SDK with Application!")
        }
    }

    /**
     * Reinitialises only when both an environment and a non-empty API key were saved; otherwise it
     * just logs.
     */
    internal fun initFromSavedState(context: Context) {
        val environment = loadEnvironment(context)
        val apiKey = getApiKey(context)

        if (environment != null && !apiKey.isNullOrEmpty()) {
            initSdk(context, environment, apiKey)
        } else {
            Log.d(TAG, "[DEBUG] init(context, environment, apiKey) needs to be called first")
        }
    }

    private fun refreshSession() {
        if (!isInitialized()) {
            return
        }

        // Only a valid session is re-set, rebuilt from its own secret and token with an expiration
        // argument of 1L.
        gigya.session?.takeIf { it.isValid }?.run {
            gigya.setSession(SessionInfo(sessionSecret, sessionToken, 1L))
        }
    }

    internal fun isInitialized(): Boolean {
        return this::gigya.isInitialized
    }

    /**
     * Ignores IllegalArgumentException, which unbindService raises for a connection that is not
     * registered.
     */
    private fun unbindService() {
        val context: Context = contextRef?.get() ?: return
        if (serviceBound) {
            try {
                context.unbindService(serviceConnection)
            } catch (_: IllegalArgumentException) {
            }
        }
    }

    /**
     * Resolves hosts and per-action path templates from string resources once; buildUrl fills a
     * template and prefixes the scheme and the environment's page host.
     */
    internal class ProfileUrls constructor(context: Context, environment: Environment, private val appNameForRedirect: String) {

        private val httpsScheme = context.getString(R.string.https_profile_scheme)
        private val host: String = context.getString(environment.host)
        private val apiHost = context.getString(environment.apiHost)
        private val baseUrl = "$httpsScheme://$apiHost"

        private val loginUrl: String
        private val logoutUrl: String
        private val settingsUrl: String
        private val locationSettingsUrl: String
        private val signupUrl: String
        private val reconsentUrl: String

        init {
            loginUrl = context.getString(ProfileAction.LOGIN.res)
            logoutUrl = context.getString(ProfileAction.LOGOUT.res)
            settingsUrl = context.getString(ProfileAction.SETTINGS.res)
            locationSettingsUrl = context.getString(ProfileAction.LOCATION_SETTINGS.res)
            signupUrl = context.getString(ProfileAction.SIGNUP.res)
            reconsentUrl = context.getString(ProfileAction.RECONSENT.res)
        }

        /**
         * Builds the leading query fragment, e.g. id abc at time t gives _sp=abc.t&; a null or
         * empty id gives an empty string.
         */
        private fun snowplowParam(snowplowUserId: String?): String {
            val timestamp = System.currentTimeMillis()
            return if (snowplowUserId.isNullOrEmpty()) "" else "_sp=$snowplowUserId.$timestamp&"
        }

        /**
         * The template's format placeholders take, in order, the tracking fragment, the redirect
         * app name and the source.
         */
        private fun formatUrl(res: String, snowplowUserId: String?, source: String): String {
            return res.format(snowplowParam(snowplowUserId), appNameForRedirect, source)
        }

        internal fun buildUrl(action: ProfileAction, snowplowUserId: String?, source: String): String {
            val builtUrl = when (action) {
                ProfileAction.LOGIN -> formatUrl(loginUrl, snowplowUserId, source)
                ProfileAction.LOGOUT -> formatUrl(logoutUrl, snowplowUserId, source)
                ProfileAction.SETTINGS -> formatUrl(settingsUrl, snowplowUserId, source)
                ProfileAction.LOCATION_SETTINGS -> formatUrl(locationSettingsUrl, snowplowUserId, source)
                ProfileAction.SIGNUP -> formatUrl(signupUrl, snowplowUserId, source)
                ProfileAction.RECONSENT -> formatUrl(reconsentUrl, snowplowUserId, source)
            }

            return "$httpsScheme://$host$builtUrl"
        }
    }

    /**
     * Each constant holds string resource ids for the page host and the API host; saveEnvironment
     * stores its name.
     */
    enum class Environment constructor(internal val host: Int, internal val apiHost: Int) {
        PRODUCTION(R.string.profile_host, R.string.profile_api_host),
        STAGING(R.string.profile_host_staging, R.string.profile_api_host_staging)
    }

    /**
     * Each action holds the string resource id of its URL template, which formatUrl fills.
     */
    enum class ProfileAction constructor(internal val res: Int) {
        LOGIN(R.string.profile_url_login),
        LOGOUT(R.string.profile_url_logout),
        SETTINGS(R.string.profile_url_settings),
        LOCATION_SETTINGS(R.string.profile_url_location_settings),
        SIGNUP(R.string.profile_url_signup),
        RECONSENT(R.string.profile_url_reconsent)
    }
}

/*
 * Implements the sign-in layer on the AbcProfile SDK singleton: initialize configures the SDK and
 * starts a first user refresh, the launchers forward to SDK screens, and handleProfileIntent
 * reacts to the screens' results. User state is cached in two state flows that are updated on a
 * background coroutine scope. isLoggedIn, firstName and the other user properties instead read the
 * SDK's user on every access, so they can change before userFlow does. Consent checks run in the
 * background and limit reconsent prompts with an in-memory timestamp.
 */
package ic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import au.net.rentatia.profile.AbcProfile
import au.net.rentatia.profile.getProfileAction
import au.net.rentatia.profile.isSuccess
import au.net.rentatia.profile.model.AbcUser
import listener.ConsentStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class AuthenticationImpl(
    private val userAnalytics: UserAnalytics,
    private val context: Context,
    ioDispatcher: CoroutineDispatcher,
) : Authentication {
    private var enabled: Boolean = false
    /**
     * Runs all background work started by refreshUser, checkUserConsent and the logout branch of
     * handleProfileIntent.
     */
    private val scope = CoroutineScope(ioDispatcher)

    private val userState = MutableStateFlow<AbcUser?>(null)
    private val user = userState.asStateFlow()
    /**
     * Starts true and is set true while refreshUser runs and false when it finishes, so observers
     * see true until the first refresh completes.
     */
    private val loggedInState = MutableStateFlow(true)
    private val loggedIn = loggedInState.asStateFlow()

    override var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    override val userFlow: StateFlow<AbcUser?>
        get() = user
    override val loggedInFlow: StateFlow<Boolean>
        get() = loggedIn

    override val sessionId: String
        get() = userAnalytics.sessionId
    /**
     * Reads the SDK's current user, not userState, so it turns true as soon as the SDK has a user,
     * even before refreshUser emits it.
     */
    override val isLoggedIn: Boolean
        get() = getUser() != null
    override val firstName: String?
        get() = getUser()?.firstName
    override val auroraId: String?
        get() = getUser()?.auroraId
    override val postCode: String?
        get() = getUser()?.userPostCode

    override fun initialize(
        isStaging: Boolean,
        gigyaApiKey: String,
    ) {
        // Only isStaging decides staging or production; the SDK gets the context captured at
        // construction.
        AbcProfile.initSdk(
            context = context,
            environment =
                if (isStaging) {
                    AbcProfile.Environment.STAGING
                } else {
                    AbcProfile.Environment.PRODUCTION
                },
            apiKey = gigyaApiKey,
            appNameForRedirect = "news",
        )
        refreshUser(LoginSource.INIT)
    }

    override fun refreshUser(source: LoginSource) {
        // Steps run in order on the IO dispatcher: raise the in-progress flag, hand the source id
        // to analytics (which may suspend), publish the SDK's current user, then lower the flag.
        scope.launch(Dispatchers.IO) {
            loggedInState.emit(true)
            userAnalytics.setUserId(source.id)
            userState.emit(getUser())
            loggedInState.emit(false)
        }
    }

    override fun launchRegister(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    ) {
        // Like every launcher here, passes the analytics session id as snowplowUserId together
        // with the caller's deep link and source.
        AbcProfile.launchSettings(
            activity = activity,
            deepLinkUri = deepLinkUri,
            snowplowUserId = sessionId,
            source = source,
        )
    }

    override fun launchLogin(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    ) {
        AbcProfile.launchLogin(
            activity = activity,
            deepLinkUri = deepLinkUri,
            snowplowUserId = sessionId,
            source = source,
        )
    }

    override fun launchProfileSettings(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    ) {
        AbcProfile.launchLogout(
            activity = activity,
            deepLinkUri = deepLinkUri,
            snowplowUserId = sessionId,
            source = source,
        )
    }

    override fun launchPrivacy(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    ) {
        AbcProfile.launchSignup(
            activity = activity,
            deepLinkUri = deepLinkUri,
            snowplowUserId = sessionId,
            source = source,
        )
    }

    /**
     * Epoch milliseconds of the last reconsent prompt; 0 means no prompt yet, and the value lives
     * only in this instance, so a new instance can prompt again.
     */
    private var lastConsentCheckTime: Long = 0L

    override suspend fun checkUserConsent(
        activity: Activity,
        returnToUri: Uri,
        source: String,
    ) {
        // Launches and returns at once, so the caller resumes before the consent status is known.
        scope.launch {
            // A null status from a failed fetch matches no branch, so nothing is launched.
            val status = checkConsent(AbcProfile)
            if (status == ConsentStatus.NEED_RECONSENT) {
                val currentTime = System.currentTimeMillis()
                // Prompt for reconsent at most once a day
                if (lastConsentCheckTime == 0L || (currentTime - lastConsentCheckTime) > A_DAY_MILLIS) {
                    AbcProfile.launchReconsent(
                        activity = activity,
                        deepLinkUri = returnToUri,
                        snowplowUserId = sessionId,
                        source = source,
                    )
                    // Updated only when a prompt is shown; for example, after a prompt at time T,
                    // a NEED_RECONSENT at T + 86,400,000 is skipped because the gap must be
                    // strictly greater, while T + 86,400,001 prompts again.
                    lastConsentCheckTime = currentTime
                }
            }
        }
    }

    override fun launchConsent(
        activity: Activity,
        deepLinkUri: Uri,
        source: String,
    ) {
        AbcProfile.launchLocationSettings(
            activity = activity,
            deepLinkUri = deepLinkUri,
            snowplowUserId = sessionId,
            source = source,
        )
    }

    override fun handleProfileIntent(
        intent: Intent?,
        onLogin: (user: AbcUser?) -> Unit,
        onLogout: () -> Unit,
    ) {
        // A null intent or any unlisted action falls through to else and does nothing.
        when (intent?.getProfileAction()) {
            AbcProfile.ProfileAction.LOGIN -> {
                if (intent.isSuccess()) {
                    // onLogin gets the SDK user read immediately, before refreshUser publishes it
                    // to userFlow; a failed login does nothing.
                    onLogin(getUser())
                    refreshUser(LoginSource.LOGIN)
                }
            }
            AbcProfile.ProfileAction.LOGOUT -> {
                // The callback runs first, then the analytics session is cleared and userFlow is
                // set to null asynchronously; the SDK user that isLoggedIn reads is not changed
                // here.
                onLogout()
                userAnalytics.clearSession()
                scope.launch {
                    userState.emit(null)
                }
            }
            AbcProfile.ProfileAction.RECONSENT -> {
                if (intent.isSuccess()) {
                    refreshUser(LoginSource.RECONSENT)
                }
            }
            else -> Unit
        }
    }

    override fun getUser(): AbcUser? = AbcProfile.user

    companion object {
        /**
         * 24 × 60 × 60 × 1000 milliseconds.
         */
        private const val A_DAY_MILLIS = 86_400_000L
    }
}

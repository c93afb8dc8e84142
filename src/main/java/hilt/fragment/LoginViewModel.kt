/*
 * Holds the login screen's state in LiveData and turns it into actions for the hosting fragment.
 * checkLoginStatus reads Authentication, records a success screen view when logged in, and sets
 * loginState and userName. onLoginStateChanged maps that state to LOGIN or CONTINUE. showPrivacy
 * emits SHOW_PRIVACY only once, until the next status check clears the flag.
 */
package hilt.fragment

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.ScreenAnalytics
import app.profile.ProfileSource
import au.net.rentatia.apollo.onboarding2.login.LoginState
import ic.Authentication

/**
 * This view model handles the data and actions associated with the LoginFragment
 */
class LoginViewModel(private val authentication: Authentication, private val analyticsController: AnalyticsTracker) :  ViewModel() {

    enum class LoginAction {
        LOGIN,
        CONTINUE,
        SHOW_PRIVACY
    }

    val actions: MutableLiveData<LoginAction> = MutableLiveData<LoginAction>()

    val loginState: MutableLiveData<LoginState> = MutableLiveData<LoginState>()

    val userName: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Set by showPrivacy so repeated calls emit one action. It is cleared only at the end of
     * checkLoginStatus.
     */
    private var isPrivacyShown = false

    fun startLogin(activity: Activity?) {
        // A null activity leaves no way to launch login, so the call does nothing.
        if(null == activity) {
            return
        }
        val source = ProfileSource.ONBOARDING
        authentication.launchLogin(activity, source.returnToUri, source.source)
    }

    fun onLoginStateChanged() {
        // Any other value, including null before checkLoginStatus has run, leaves actions
        // unchanged.
        when (loginState.value) {
            LoginState.LOGGED_IN ->  {
                actions.value = LoginAction.CONTINUE
            }
            LoginState.NOT_LOGGED_IN -> {
                actions.value = LoginAction.LOGIN
            }
            else -> {}
        }
    }

    fun showPrivacy() {
        if (isPrivacyShown) return
        isPrivacyShown = true
        actions.value = LoginAction.SHOW_PRIVACY
    }

    fun checkLoginStatus() {
        if (authentication.isLoggedIn) {
            analyticsController.trackScreenView(
                ScreenAnalytics(
                    "onboardingLoginSuccess",
                    "Onboarding2",
                    "Onboarding_Login_Success",
                    "Onboarding Login Success",
                    "app://screen/onboarding_login_success"
                )
            )
            loginState.value = LoginState.LOGGED_IN
            val firstName = authentication.firstName
            // A null and an empty first name both publish null, so observers see a single "no
            // name" value.
            if (firstName.isNullOrEmpty()) {
                userName.value = null
            } else {
                userName.value = authentication.firstName
            }
        } else {
            loginState.value = LoginState.NOT_LOGGED_IN
        }
        // This runs for both outcomes, so every status check allows one more privacy action.
        isPrivacyShown = false
    }
}

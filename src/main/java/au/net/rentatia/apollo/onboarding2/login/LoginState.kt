/*
 * Two login states, likewise kept through code shrinking by @Keep.
 */
package au.net.rentatia.apollo.onboarding2.login

import androidx.annotation.Keep

@Keep
enum class LoginState {
    NOT_LOGGED_IN,
    LOGGED_IN
}

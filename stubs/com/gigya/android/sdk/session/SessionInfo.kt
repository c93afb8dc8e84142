// Stand-in for the Gigya SDK's session (see Gigya.java). The expiration is kept as given; the
// stand-in ends a session only on logout, so a session with a secret and a token is valid.
package com.gigya.android.sdk.session

class SessionInfo(val sessionSecret: String?, val sessionToken: String?, val expirationTime: Long) {
    val isValid: Boolean
        get() = !sessionToken.isNullOrEmpty() && !sessionSecret.isNullOrEmpty()
}

// Stand-in for the Gigya SDK's session (see Gigya.kt). An expiration of 0 never expires; any other
// value is the expiry time in seconds since the epoch.
package com.gigya.android.sdk.session

class SessionInfo(val sessionSecret: String?, val sessionToken: String?, val expirationTime: Long) {
    val isValid: Boolean
        get() = !sessionToken.isNullOrEmpty() && !sessionSecret.isNullOrEmpty() &&
            (expirationTime == 0L || expirationTime * 1000 > System.currentTimeMillis())
}

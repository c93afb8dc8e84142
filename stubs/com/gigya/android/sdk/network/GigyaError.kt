// Stand-in for the Gigya SDK's error (see Gigya.kt).
package com.gigya.android.sdk.network

class GigyaError(val errorCode: Int) {
    companion object {
        /** The code the service gives for a missing or expired session. */
        const val INVALID_SESSION = 403005
    }
}

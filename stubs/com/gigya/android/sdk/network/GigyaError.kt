// Stand-in for the Gigya SDK's error (see Gigya.java).
package com.gigya.android.sdk.network

class GigyaError(val errorCode: Int) {
    companion object {
        /** The codes the service gives for a missing or expired session, a bad parameter and an account that must consent again. */
        const val INVALID_SESSION = 403005
        const val ACCOUNT_PENDING_REGISTRATION = 206001
        const val INVALID_PARAMETER = 400006
    }
}

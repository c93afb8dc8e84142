// Stand-in for the Gigya (SAP Customer Data Cloud) Android SDK, which is not served: the members the
// profile module calls. The sign-in service is not rebuilt; the stand-in holds a session and the
// account of the signed-in user in memory, and answers "no session" until one is set.
package com.gigya.android.sdk

import android.app.Application
import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.session.SessionInfo

class Gigya<T> private constructor(private val accountClass: Class<T>) {
    var apiKey: String? = null
        private set
    var apiDomain: String? = null
        private set
    var session: SessionInfo? = null
        private set

    /** The account the sign-in service answers for the current session. */
    var account: T? = null

    fun init(apiKey: String, apiDomain: String) {
        this.apiKey = apiKey
        this.apiDomain = apiDomain
    }

    fun isInitialized(): Boolean = apiKey != null

    fun setSession(session: SessionInfo?) {
        this.session = session
    }

    fun logout() {
        session = null
        account = null
    }

    fun getAccount(params: Map<String, Any>, callback: GigyaCallback<T>) = answer(callback)

    fun verifyLogin(uid: String?, callback: GigyaCallback<T>) = answer(callback)

    private fun answer(callback: GigyaCallback<T>) {
        if (session?.isValid != true) {
            callback.onError(GigyaError(GigyaError.INVALID_SESSION))
        } else {
            callback.onSuccess(account)
        }
    }

    companion object {
        private var application: Application? = null
        private var instance: Gigya<*>? = null

        @JvmStatic
        fun setApplication(application: Application) {
            this.application = application
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getInstance(accountClass: Class<T>): Gigya<T> =
            (instance?.takeIf { it.accountClass == accountClass } ?: Gigya(accountClass).also { instance = it }) as Gigya<T>
    }
}

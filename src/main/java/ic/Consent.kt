/*
 * Turns the SDK's callback-based consent check into a suspending call: fetchConsentStatus suspends
 * until the listener answers, and checkConsent returns its result. An error from the SDK resumes
 * with null instead of throwing, so callers get null when no status could be fetched.
 */
package ic

import au.net.rentatia.profile.AbcProfile
import au.net.rentatia.profile.exception.AbcProfileException
import listener.ConsentListener
import listener.ConsentStatus
import kotlin.coroutines.suspendCoroutine

suspend fun checkConsent(profile: AbcProfile): ConsentStatus? {
    return fetchConsentStatus(profile)
}

suspend fun fetchConsentStatus(profile: AbcProfile): ConsentStatus? =
    suspendCoroutine { cont ->
        AbcProfile.checkConsent(
            object : ConsentListener {
                override fun onError(abcProfileException: AbcProfileException) {
                    cont.resumeWith(Result.success(null))
                }

                override fun onConsentStatus(status: ConsentStatus) {
                    cont.resumeWith(Result.success(status))
                }
            },
        )
    }

package ic

import au.net.rentatia.profile.AbcProfile
import au.net.rentatia.profile.exception.AbcProfileException
import ck.ConsentListener
import ck.ConsentStatus
import kotlin.coroutines.suspendCoroutine

suspend fun checkConsent(profile: AbcProfile): ConsentStatus? {
    return fetchConsentStatus(profile)
}

/**
 * Errors resume with null instead of throwing. The listener must resume only once, because
 * suspendCoroutine rejects a second resume.
 */
suspend fun fetchConsentStatus(profile: AbcProfile): ConsentStatus? =
    suspendCoroutine { cont ->
        AbcProfile.checkConsent(
            object : ConsentListener {
                override fun onError(error: AbcProfileException) {
                    cont.resumeWith(Result.success(null))
                }

                override fun onConsent(status: ConsentStatus) {
                    cont.resumeWith(Result.success(status))
                }
            },
        )
    }

package app.profile

import au.net.rentatia.profile.ProfileManager
import au.net.rentatia.profile.exception.AbcProfileException
import au.net.rentatia.profile.model.AbcUser
import listener.AbcLoginCallback
import listener.ConsentListener
import listener.ConsentStatus
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * This file contains wrapper functions that allow [ProfileManager] to be used
 * from coroutines.
 */

/**
 * Wrapper around [ProfileManager.checkConsent] that returns a [ConsentStatus] or null.
 */
suspend fun ProfileManager.getConsentStatus(): ConsentStatus? = suspendCoroutine { continuation ->
    checkConsent(
        object : ConsentListener {
            // Any profile error resumes with null, so callers cannot tell a failure from having no
            // status. The listener must fire exactly once, because resuming twice throws
            // IllegalStateException.
            override fun onConsentStatus(consentStatus: ConsentStatus) =
                continuation.resume(consentStatus)

            // The exception is dropped here; the caller only ever sees null.
            override fun onError(abcProfileException: AbcProfileException) =
                continuation.resume(null)
        }
    )
}

/**
 * Wrapper around [ProfileManager.fetchUserDetails] that returns a [AbcUser] or null.
 */
suspend fun ProfileManager.getUserDetails(): AbcUser? = suspendCoroutine { continuation ->
    fetchUserDetails(
        object : AbcLoginCallback {
            // A second callback after this would throw, since a continuation can resume only once.
            override fun onSuccess(abcUser: AbcUser) =
                continuation.resume(abcUser)

            // Errors become null, so a failed fetch looks the same as having no user.
            override fun onError(abcProfileException: AbcProfileException) =
                continuation.resume(null)
        }
    )
}

/**
 * Returns null only when user details fail. A failed consent check still yields the user, with
 * consent reported as false.
 */
suspend fun ProfileManager.getUserDetailsAndConsentStatus(): Pair<AbcUser, Boolean>? {
    val user = getUserDetails() ?: return null
    // Runs only after user details succeed; the two calls never overlap.
    val consentStatus = getConsentStatus()
    return Pair(user, consentStatus == ConsentStatus.VALID_CONSENT)
}

/*
 * Consent check result: onConsentStatus gives the status, and failures come through the inherited
 * onError.
 */
package listener

interface ConsentListener : ProfilesListener {
    fun onConsentStatus(consentStatus: ConsentStatus)
}

/*
 * Carries a uid with its signature and signature timestamp, all as strings.
 */
package app.core

data class NewsWebViewAuthenticationState(
    val uid: String,
    val uidSignature: String,
    val signatureTimeStamp: String,
)

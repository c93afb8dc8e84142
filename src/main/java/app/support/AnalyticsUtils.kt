/*
 * Derives analytics labels from a possibly null user, plus a helper that cuts strings to a maximum
 * length.
 */
package app.support

import analytics2.User

fun User?.consentSource() = if (this?.hasConsent == true) variant?.value ?: "unknown" else null

fun User?.authState() = if (this != null) {
    if (hasConsent) "authenticated" else "authenticated-no-consent"
}
else "guest"

fun String.truncate(maxLength: Int): String {
    return if (this.length > maxLength) this.substring(0, maxLength) else this
}

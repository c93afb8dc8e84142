package app.profile

import android.net.Uri

/**
 * Where a sign-in, sign-out or account flow starts: the app link the account pages return to,
 * and the source name they are given.
 */
enum class ProfileSource(returnTo: String, val source: String) {
    TOP_STORIES("exampleapp://home/top_stories", "top_stories"),
    ONBOARDING("exampleapp://home", "onboarding"),
    SETTINGS("portalapp://home/settings", "settings"),
    ;

    val returnToUri: Uri = Uri.parse(returnTo)
}

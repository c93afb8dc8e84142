/*
 * Declares the settings screen's state: the current user and version name, plus sign-out,
 * navigation, sharing, link-opening and refresh actions, several of which take a Context.
 */
package app.settings3

import android.content.Context
import au.net.rentatia.profile.model.AbcUser

interface SettingsScreenState {
    /**
     * This is nullable, so callers must handle an absent user.
     */
    val user: AbcUser?
    val versionName: String

    fun signOut()
    fun navigateBack()
    fun openPrivacyPolicy(context: Context)
    fun shareApp(context: Context)
    fun isLoggedIn(): Boolean
    fun openHelp(context: Context)
    fun openFeedback(context: Context)
    fun openContactUs()
    fun openAppStore(context: Context)
    fun openLink(link: SettingsLink)

    fun refresh()

    fun onStart()
}

/*
 * Suspending actions a settings screen can trigger, from account sign-in and deletion to cache
 * clearing and opening a SettingsLink.
 */
package app.resources4

import app.settings3.SettingsLink

interface SettingsActions {
    suspend fun signIn()
    suspend fun signOut()
    suspend fun clearCache()
    suspend fun refresh()
    suspend fun deleteAccount()
    suspend fun sendFeedback()
    suspend fun openLink(link: SettingsLink)
}

package listener

import au.net.rentatia.profile.exception.AbcProfileException

/**
 * The error side shared by the profile SDK's listeners.
 */
interface ProfilesListener {
    fun onError(abcProfileException: AbcProfileException)
}

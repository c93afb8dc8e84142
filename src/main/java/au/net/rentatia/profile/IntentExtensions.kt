/*
 * Reads the profile action and success flag from Intent extras named action and success,
 * defaulting to null and false.
 */
package au.net.rentatia.profile

import android.content.Intent

fun Intent.getProfileAction(): AbcProfile.ProfileAction? {
    return if (hasExtra("action")) getSerializableExtra("action") as AbcProfile.ProfileAction?
    else null
}

fun Intent.isSuccess(): Boolean {
    return getBooleanExtra("success", false)
}

val Intent.profileAction: AbcProfile.ProfileAction?
    @JvmName("profileAction") get() = getProfileAction()

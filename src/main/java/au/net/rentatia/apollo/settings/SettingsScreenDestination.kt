/*
 * Parcelable singletons naming the two settings screens a caller can navigate to: main settings
 * and notifications.
 */
package au.net.rentatia.apollo.settings

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class SettingsScreenDestination : Parcelable {
    @Parcelize
    object Settings : SettingsScreenDestination()

    @Parcelize
    object Notifications : SettingsScreenDestination()
}

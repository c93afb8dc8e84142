package app.base

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

/** The value when it comes from the fetched remote config (source 2), else null. */
fun FirebaseRemoteConfigValue.takeIfStatusTwo(): FirebaseRemoteConfigValue? =
    takeIf { it.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE }

/** The value as remote config reads a boolean, or null when it is not one. */
fun FirebaseRemoteConfigValue.toBooleanOrNull(): Boolean? = try {
    asBoolean()
} catch (e: IllegalArgumentException) {
    null
}

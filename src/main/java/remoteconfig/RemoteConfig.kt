package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote feature switches the messaging service reads by key, from Firebase Remote Config.
 */
class RemoteConfig(private val firebaseRemoteConfig: FirebaseRemoteConfig) {
    fun isEnabled(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)
    fun getLong(key: String): Long = firebaseRemoteConfig.getLong(key)
    fun getString(key: String): String = firebaseRemoteConfig.getString(key)
}

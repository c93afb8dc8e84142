package settings

import android.content.SharedPreferences

/**
 * The insights settings shared by all indexes: the user token.
 */
class SettingsStore(private val preferences: SharedPreferences) {

    var userToken: String?
        get() = preferences.getString("user-token", null)
        set(value) = preferences.edit().putString("user-token", value).apply()
}

package util

import android.content.Context
import android.content.SharedPreferences

/** The stories SDK's stored settings; SdkConfig.init opens them. */
class Preferences private constructor(private val preferences: SharedPreferences) {

    /** A value never stored reads as the text "null". */
    fun getString(key: String): String = preferences.getString(key, null) ?: "null"

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        @Volatile
        private var INSTANCE: Preferences? = null

        fun init(context: Context) {
            INSTANCE = Preferences(context.applicationContext.getSharedPreferences("storifyme_preferences", Context.MODE_PRIVATE))
        }

        fun getInstance(): Preferences = checkNotNull(INSTANCE) { "SdkConfig.init was not called" }
    }
}

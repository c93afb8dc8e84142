/*
 * Opens the private SharedPreferences file named after the package with a _preferences suffix, the
 * same name Android uses for default preferences.
 */
package onboarding

import android.content.Context
import android.content.SharedPreferences

class PreferencesProvider {
    fun getAppPreferences(context: Context): SharedPreferences {
        val prefsName = "${context.packageName}_preferences"
        return context.getSharedPreferences(
            prefsName,
            Context.MODE_PRIVATE
        )
    }
}

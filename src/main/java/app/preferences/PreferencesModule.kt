package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Provides access to the app's preference stores: a [DataStore] and the legacy [SharedPreferences].
 */
class PreferencesModule {
    /**
     * Values live in the "apollo_preferences" file, so renaming it leaves existing values unread.
     */
    val Context.apolloDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "apollo_preferences")

    /**
     * Returns a unified preferences store for all app.
     */
    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.apolloDataStore
    }

    /**
     * Returns the legacy [SharedPreferences].
     */
    fun getLegacySharedPreferences(context: Context): SharedPreferences {
        // This is the default SharedPreferences file name, so values written through the default
        // preferences appear here.
        return context.getSharedPreferences(
            "${context.packageName}_preferences",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Creates a [UserPreferencesDataStore] for storing basic user preference.
     */
    fun createUserPreferences(dataStore: DataStore<Preferences>): UserPreferencesDataStore {
        return UserPreferencesDataStore(dataStore = dataStore)
    }
}

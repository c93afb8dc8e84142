/*
 * Extension helpers that read one DataStore preference as a Flow with a fallback, and write one
 * value without suspending the caller.
 */
package app.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

fun <T> DataStore<Preferences>.getPreference(key: Preferences.Key<T>, defaultValue: T): Flow<T> {
    return this.data
        .catch { exception ->
            if (exception is Exception) {
                // A read failure that is an Exception becomes empty preferences, so map below
                // yields defaultValue rather than ending the flow.
                emit(emptyPreferences())
            } else {
                // Throwables that are not Exceptions, such as Errors, still propagate.
                throw exception
            }
        }
        .map { preferences ->
            val result = preferences[key]
            // A missing key gives defaultValue.
            result ?: defaultValue
        }
}

fun <T> DataStore<Preferences>.setPreference(
    key: Preferences.Key<T>,
    value: T,
) = CoroutineScope(Dispatchers.IO).launch {
    edit { settings ->
        settings[key] = value
    }
}

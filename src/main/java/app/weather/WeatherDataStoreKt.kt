/*
 * Adds a preferences DataStore named weather to Context; the delegate keeps a single instance for
 * that name.
 */
package app.weather

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "weather")

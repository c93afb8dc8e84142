/*
 * Creates the DataStore-backed weather repository for a given context.
 */
package app.weather

import android.content.Context

class WeatherRepositoryFactory {

    fun createRepository(context: Context): WeatherRepository {
        return WeatherDataStoreRepository(context)
    }
}

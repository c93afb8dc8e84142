/*
 * Keeps a list of forecasts in a preferences DataStore as JSON strings, one key per list position,
 * and reads single positions back as flows. Each read decodes that key's string and emits null
 * while the position is absent.
 */
package app.weather

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

internal class WeatherDataStoreRepository(
    context: Context,
) : WeatherRepository {

    private val dataStore = context.dataStore

    private val json = Json

    override fun getCurrentForecast(): Flow<Forecast?> {
        return dataStore.data
            .map {
                it[forecastKey(0)]
            }
            .map {
                if (it != null) json.decodeFromString(Forecast.serializer(), it)
                else null
            }
    }

    override fun getForecastForDay(index: Int): Flow<Forecast?> {
        return dataStore.data
            .map {
                it[forecastKey(index)]
            }
            .map {
                if (it != null) json.decodeFromString(Forecast.serializer(), it)
                else null
            }
    }

    override suspend fun saveForecast(forecastList: List<Forecast>) {
        // Clearing inside the same edit drops stale positions, so saving 7 forecasts and then 3
        // leaves only keys 0 to 2.
        dataStore.edit { prefs ->
            prefs.clear()
            val encodedForecasts = forecastList.map {
                json.encodeToString(Forecast.serializer(), it)
            }
            encodedForecasts.forEachIndexed { i, forecast ->
                prefs[forecastKey(i)] = forecast
            }
        }
    }

    /**
     * The key is the bare index, so position 1 uses "1".
     */
    private fun forecastKey(i: Int) = stringPreferencesKey("$i")
}

/*
 * Streams the current forecast or one day's forecast by index, either of which may be null, and
 * saves forecast lists.
 */
package app.weather

import kotlinx.coroutines.flow.Flow

interface WeatherRepository {

    fun getCurrentForecast(): Flow<Forecast?>

    fun getForecastForDay(index: Int): Flow<Forecast?>

    suspend fun saveForecast(forecastList: List<Forecast>)
}

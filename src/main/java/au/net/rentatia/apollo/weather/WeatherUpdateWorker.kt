/*
 * WorkManager coroutine job that refreshes the forecast for the saved weather location. It fails
 * with a reason when no location is set; otherwise it fetches, converts and saves the forecast.
 */
package au.net.rentatia.apollo.weather

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.location.search.SavedLocationStore
import app.weather.WeatherRepository
import app.weather.forecastFromData
import aurora.weather.WeatherService

class WeatherUpdateWorker(appContext: Context, params: WorkerParameters,
    private val weatherService: WeatherService,
    private val locationPreferences: SavedLocationStore,
    private val weatherRepository: WeatherRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // The failure output stores its explanation under the "reason" key, where observers of the
        // work can read it.
        if (locationPreferences.editWeatherLocation.isEmpty()) {
            return Result.failure(Data(mapOf("reason" to "no weather location set")))
        }
        // A null location id is sent as an empty string; the converted result is saved, and an
        // exception thrown here makes CoroutineWorker report failure.
        weatherService.getForecast(locationPreferences.editWeatherLocation.id.orEmpty())
            .map {forecastFromData(it) }.run {
                weatherRepository.saveForecast(this)
            }
        return Result.success()
    }
}

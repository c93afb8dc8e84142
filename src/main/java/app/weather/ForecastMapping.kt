/*
 * Converts an aurora.weather DailyForecast into the app's Forecast by copying its fields and
 * mapping each WeatherIcon to the matching ForecastType. forecastFromData only delegates to the
 * toForecast extension. A separate Context extension queues a single background run of
 * WeatherUpdateWorker.
 */
package app.weather

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import au.net.rentatia.apollo.weather.WeatherUpdateWorker
import aurora.weather.DailyForecast

fun forecastFromData(dailyForecast: DailyForecast): Forecast {
    return dailyForecast.toForecast()
}

/**
 * Each call enqueues a new one-time request with no unique name, so repeated calls can queue
 * several runs of WeatherUpdateWorker.
 */
fun Context.enqueueWeatherFetch() {
    val workManager = WorkManager.getInstance(this)
    val request = OneTimeWorkRequest.Builder(WeatherUpdateWorker::class.java).build()
    workManager.enqueue(request)
}

fun DailyForecast.toForecast(): Forecast = Forecast(
    forecastType = icon.toForecastType(),
    phrase = iconPhrase,
    minTemperature = minimumTemperature,
    maxTemperature = maximumTemperature,
    locationName = locationName,
    postcode = postcode
)

/**
 * The when has no else branch, so a new WeatherIcon constant fails compilation until it gets a
 * branch here.
 */
fun DailyForecast.WeatherIcon.toForecastType(): ForecastType {
    return when (this) {
        DailyForecast.WeatherIcon.SUNNY -> ForecastType.SUNNY
        DailyForecast.WeatherIcon.MOSTLY_SUNNY -> ForecastType.MOSTLY_SUNNY
        DailyForecast.WeatherIcon.OVERCAST -> ForecastType.OVERCAST
        DailyForecast.WeatherIcon.POSSIBLE_SHOWER -> ForecastType.POSSIBLE_SHOWER
        DailyForecast.WeatherIcon.HEAVY_SHOWERS -> ForecastType.HEAVY_SHOWERS
        DailyForecast.WeatherIcon.RAIN -> ForecastType.RAIN
        DailyForecast.WeatherIcon.THUNDERSTORMS -> ForecastType.THUNDERSTORMS
        DailyForecast.WeatherIcon.HAZY -> ForecastType.HAZY
        DailyForecast.WeatherIcon.DUSTY -> ForecastType.DUSTY
        DailyForecast.WeatherIcon.SNOW -> ForecastType.SNOW
        DailyForecast.WeatherIcon.WINDY -> ForecastType.WINDY
        DailyForecast.WeatherIcon.CYCLONE -> ForecastType.CYCLONE
        DailyForecast.WeatherIcon.UNKNOWN -> ForecastType.UNKNOWN
    }
}

/*
 * Extension helpers that turn a location into a display label and a forecast into the view data
 * the weather screen shows.
 */
package app.weather

import app.location.search.UserLocation

fun UserLocation.formatLocation(): String {
    return if (isEmpty()) "No Location Set"
    else "$name, $state $postcode"
}

fun Forecast.toWeatherSummary(): ForecastViewData {
    return ForecastViewData(
        minTemp = this.minTemperature,
        maxTemp = this.maxTemperature,
        description = this.phrase,
        type = this.forecastType
    )
}

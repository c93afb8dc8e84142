/*
 * Serializable forecast record with a condition type, phrase, temperature range and location; the
 * serial name fixes its serialized type identifier.
 */
package app.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("au.net.rentatia.apollo.weather.Forecast")
data class Forecast(
    val forecastType: ForecastType,
    val phrase: String,
    val minTemperature: Int,
    val maxTemperature: Int,
    val locationName: String,
    val postcode: String
)

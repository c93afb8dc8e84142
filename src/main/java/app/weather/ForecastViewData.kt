/*
 * Values a weather view shows: description text, condition type and temperature range.
 */
package app.weather

data class ForecastViewData(
    val description: String,
    val type: ForecastType,
    val minTemp: Int,
    val maxTemp: Int
)

/*
 * Weather condition categories used by Forecast; the serial name fixes the identifier written when
 * this enum is serialized.
 */
package app.weather

import kotlinx.serialization.SerialName

@SerialName("au.net.rentatia.apollo.weather.ForecastType")
enum class ForecastType {
    SUNNY, MOSTLY_SUNNY, OVERCAST, POSSIBLE_SHOWER, HEAVY_SHOWERS, RAIN, THUNDERSTORMS, HAZY, DUSTY, SNOW, WINDY, CYCLONE, UNKNOWN
}

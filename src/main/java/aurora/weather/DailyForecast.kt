/*
 * One day's forecast, already flattened to include the location it belongs to.
 */
package aurora.weather

data class DailyForecast(
    val dayName: String,
    val iconPhrase: String,
    val icon: WeatherIcon,
    val minimumTemperature: Int,
    val maximumTemperature: Int,
    val locationName: String,
    val postcode: String,
    val state: String
) {

    /**
     * The app's own icon set. Upstream icon names are mapped into these values.
     */
    enum class WeatherIcon {
        SUNNY,
        MOSTLY_SUNNY,
        OVERCAST,
        POSSIBLE_SHOWER,
        HEAVY_SHOWERS,
        RAIN,
        THUNDERSTORMS,
        HAZY,
        DUSTY,
        SNOW,
        WINDY,
        CYCLONE,
        /**
         * Used whenever an upstream icon name has no mapping.
         */
        UNKNOWN,
    }
}

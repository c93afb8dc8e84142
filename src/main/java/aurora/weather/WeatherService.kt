/*
 * Abstraction for loading daily forecasts for a location id.
 */
package aurora.weather

interface WeatherService {

    suspend fun getForecast(locationId: String): List<DailyForecast>
}

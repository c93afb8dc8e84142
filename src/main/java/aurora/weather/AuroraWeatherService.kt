/*
 * Fetches a location's daily forecasts from a GraphQL API through Apollo and converts them into
 * DailyForecast values. The client is built once from the config and sends the API key as a header
 * on every request. A failed request, any missing piece of the location or forecast data, or a
 * response that reports errors all produce an empty list instead of an exception. Each upstream
 * icon name is converted into the app's WeatherIcon set.
 */
package aurora.weather

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient
import okhttp3.Request
import weather.query.GetLocationAndWeatherByIdQuery

internal class AuroraWeatherService(
    val config: AuroraConfig
) : WeatherService {

    /**
     * Built during construction, so the hostname and key must already be final when the service is
     * created.
     */
    private val api = createApi()

    override suspend fun getForecast(locationId: String): List<DailyForecast> {
        val response = try {
            api.query(GetLocationAndWeatherByIdQuery(locationId)).execute()
        } catch (e: ApolloException) {
            null
        }

        val locationsAndWeather = response?.data?.locations

        val locationAndWeather = locationsAndWeather?.byId
        val location = locationAndWeather?.locationData
        val weather = locationAndWeather?.weatherData

        val state = location?.state?.name
        val forecasts = weather?.weather?.urbanForecast?.forecasts

        // location can only be non-null when response is non-null, so response!! is reached only
        // when there is a response. If the response has errors, the result is empty even when data
        // is present.
        return if (location == null || state == null || forecasts == null || response!!.hasErrors()) {
            emptyList()
        } else {
            // The same region name, postcode and state are copied into every day's forecast.
            val locationName = location.abcRegion.regionName

            forecasts.map {
                DailyForecast(
                    dayName = it.dayName,
                    iconPhrase = it.expectedWeatherDescription,
                    icon = mapIcon(it.icon),
                    minimumTemperature = it.minimumTemperature.toInt(),
                    maximumTemperature = it.maximumTemperature.toInt(),
                    locationName = locationName,
                    postcode = location.postcode,
                    state = state
                )
            }
        }
    }

    // Mapping from aurora weather icon categories to app local DailyForecast.WeatherIcon
    fun mapIcon(iconName: String): DailyForecast.WeatherIcon {
        // Matching ignores case, so "Clear" and "CLEAR" both give SUNNY. Several source names
        // share one icon, and any unlisted name gives UNKNOWN.
        return when (iconName.lowercase()) {
            "clear" -> DailyForecast.WeatherIcon.SUNNY
            "cloud" -> DailyForecast.WeatherIcon.OVERCAST
            "cyclone" -> DailyForecast.WeatherIcon.CYCLONE
            "dusty" -> DailyForecast.WeatherIcon.DUSTY
            "fog" -> DailyForecast.WeatherIcon.OVERCAST
            "frost" -> DailyForecast.WeatherIcon.SNOW
            "hazy" -> DailyForecast.WeatherIcon.HAZY
            "heavyshower" -> DailyForecast.WeatherIcon.HEAVY_SHOWERS
            "lightrain" -> DailyForecast.WeatherIcon.POSSIBLE_SHOWER
            "lightshower" -> DailyForecast.WeatherIcon.POSSIBLE_SHOWER // used to show possible shower
            "partcloudy" -> DailyForecast.WeatherIcon.MOSTLY_SUNNY
            "rain" -> DailyForecast.WeatherIcon.RAIN
            "shower" -> DailyForecast.WeatherIcon.POSSIBLE_SHOWER
            "snow" -> DailyForecast.WeatherIcon.SNOW
            "storm" -> DailyForecast.WeatherIcon.THUNDERSTORMS
            "sunny" -> DailyForecast.WeatherIcon.SUNNY
            "wind" -> DailyForecast.WeatherIcon.WINDY
            else -> DailyForecast.WeatherIcon.UNKNOWN
        }
    }

    private fun createApi(): ApolloClient {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val originalRequest: Request = chain.request()
                // Copies the original method and body so that the only change is the added header.
                val requestBuilder: Request.Builder = originalRequest.newBuilder()
                    .method(originalRequest.method, originalRequest.body)

                requestBuilder.addHeader("x-api-key", config.apiKey)
                val request: Request = requestBuilder.build()

                chain.proceed(request)
            }
            .build()

        return ApolloClient.Builder().apply {
            // The hostname is used as the complete server URL, so it must include the scheme and
            // path.
            serverUrl(config.hostname)
            okHttpClient(client)
        }.build()
    }
}

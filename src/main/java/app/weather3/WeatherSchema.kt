package app.weather3

import app.location.model.FloatTypeConstants
import app.location.model.StringTypeConstants
import app.location.model.WeatherResourceConstants
import app.location.model.WeatherUrbanForecastConstants
import app.location.model.WeatherUrbanForecastLocationConstants
import jn.q_2
import jn.s_2
import jn.w_2

/**
 * Each list is passed to the entry one level up: dayFields to forecasts, forecastFields to
 * urbanForecast, urbanForecastFields to weather.
 */
object WeatherSchema {
    private val dayFields: List<w_2> = listOf(
        q_2.a_2("dayName", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("icon", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("expectedWeatherDescription", s_2.b(StringTypeConstants.type)).c(),
        q_2.a_2("maximumTemperature", s_2.b(FloatTypeConstants.type)).c(),
        q_2.a_2("minimumTemperature", s_2.b(FloatTypeConstants.type)).c()
    )

    private val forecastFields: List<w_2> = listOf(
        q_2.a_2("forecasts", s_2.a(s_2.b(WeatherUrbanForecastConstants.type)))
            .e(dayFields)
            .c()
    )

    private val urbanForecastFields: List<w_2> = listOf(
        q_2.a_2("urbanForecast", WeatherUrbanForecastLocationConstants.type)
            .e(forecastFields)
            .c()
    )

    val weatherFields: List<w_2> = listOf(
        q_2.a_2("weather", s_2.b(WeatherResourceConstants.type))
            .e(urbanForecastFields)
            .c()
    )
}

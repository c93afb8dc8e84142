/*
 * Builds a nested Apollo selection for weather data, four levels deep: weather, then
 * urbanForecast, then forecasts, then the per-day fields. Each private list is declared before the
 * list that embeds it. Object properties initialise from top to bottom, so reordering them would
 * hand selections() an uninitialised null list. Only weatherFields is public; the inner levels are
 * reachable solely through it.
 */
package app.weather3

import app.location.model.FloatTypeConstants
import app.location.model.StringTypeConstants
import app.location.model.WeatherResourceConstants
import app.location.model.WeatherUrbanForecastConstants
import app.location.model.WeatherUrbanForecastLocationConstants
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.apollographql.apollo3.api.CompiledSelection

object WeatherSchema {
    /**
     * The two temperatures use the float type, while every other per-day field is a non-null
     * string.
     */
    private val dayFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("dayName", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("icon", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("expectedWeatherDescription", StringTypeConstants.stringType.notNull()).build(),
        CompiledField.Builder("maximumTemperature", FloatTypeConstants.floatType.notNull()).build(),
        CompiledField.Builder("minimumTemperature", FloatTypeConstants.floatType.notNull()).build()
    )

    /**
     * Because notNull() is applied before list(), the items are non-null but the list itself may
     * be null.
     */
    private val forecastFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("forecasts", WeatherUrbanForecastConstants.weatherUrbanForecast.notNull().list())
            .selections(dayFields)
            .build()
    )

    /**
     * urbanForecast is the only field in this file without notNull, so a response may leave it
     * null.
     */
    private val urbanForecastFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("urbanForecast", WeatherUrbanForecastLocationConstants.weatherUrbanForecastLocation)
            .selections(forecastFields)
            .build()
    )

    val weatherFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("weather", WeatherResourceConstants.weatherResource.notNull())
            .selections(urbanForecastFields)
            .build()
    )
}

package unnamed

import app.weather.Forecast
import app.weather.getWeatherIcon

/** Forecast values for the older weather cards. */
object WeatherFormatter {

    /** The icon of [forecast]'s weather; the cards have one icon set, large or not. */
    @JvmStatic
    fun formatValue(forecast: Forecast, large: Boolean): Int = forecast.forecastType.getWeatherIcon()
}

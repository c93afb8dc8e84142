package unnamed

import app.error.MessageType
import app.weather.WeatherRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** Gives the weather screen today's and tomorrow's stored forecasts of the weather location. */
class WeatherPresenter(private val weatherRepository: WeatherRepository) {

    /** The screen while it shows; null after its view is gone, so late results reach nothing. */
    @JvmField
    var view: WeatherView? = null

    private val scope = MainScope()

    fun refresh() {
        scope.launch {
            try {
                val today = weatherRepository.getCurrentForecast().first()
                val tomorrow = weatherRepository.getForecastForDay(1).first()
                // With no forecast for today the screen gets null, which it reports as an error.
                val forecasts = today?.let { listOfNotNull(it, tomorrow) }
                view?.showForecast(forecasts, today?.locationName.orEmpty())
            } catch (e: Exception) {
                view?.showError(MessageType.ERROR_LOADING_CONTENT)
            }
        }
    }
}

/*
 * Holds reusable composable lambdas: the weather screen title, an uppercased change label, and two
 * previews that render WeatherContent with fixed sample values. One preview passes populated
 * ForecastViewData for both current weather and forecast. The other passes null for both.
 */
package app.weather

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources
import java.util.Locale

object WeatherComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.title_activity_weather))
    }

    /**
     * The RowScope receiver lets this lambda fill row-based content slots such as a Material
     * button's content. Uppercasing uses the device default locale, so the case rules follow that
     * locale.
     */
    val changeButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.change).uppercase(Locale.getDefault()))
    }

    val showerPreviewLambda: @Composable () -> Unit = {
        val showerForecast = ForecastViewData(
            description = "Shower or two",
            type = ForecastType.POSSIBLE_SHOWER,
            minTemp = 20,
            maxTemp = 27
        )

        val cloudyForecast = ForecastViewData(
            description = "Cloudy",
            type = ForecastType.OVERCAST,
            minTemp = 21,
            maxTemp = 28
        )

        WeatherContent(
            location = "Annerley, QLD 4103",
            currentWeather = showerForecast,
            forecast = cloudyForecast,
            onCloseClicked = {},
            onChangeLocationClicked = {}
        )
    }

    /**
     * Renders WeatherContent with both currentWeather and forecast null, so it shows the screen
     * when no forecast data is present.
     */
    val cloudyPreviewLambda: @Composable () -> Unit = {
        WeatherContent(
            location = "Annerley, QLD 4103",
            currentWeather = null,
            forecast = null,
            onCloseClicked = {},
            onChangeLocationClicked = {}
        )
    }
}

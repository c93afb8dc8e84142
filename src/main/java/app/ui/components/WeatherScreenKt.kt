/*
 * Builds the top app bar for a weather home screen from a weather view model and navigation
 * callbacks. weatherHomeScreen resolves the view model, collects its forecast as lifecycle-aware
 * state, and passes location, forecast and three navigation lambdas to weatherTopAppBar. That bar
 * gives ApolloTopAppBar the logo plus actions: an optional weather card and two icon buttons.
 * weatherCard picks its icon and accessibility text from which of location, forecast and location
 * name are null. mapWeatherIcon turns a ForecastType into a drawable id.
 */
package app.ui.components

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavController
import app.R
import app.deeplink.navigateToSearch
import app.deeplink.navigateToSettings
import app.home2.WeatherViewModel
import app.location.search.UserLocation
import app.navigation3.AppNavGraph
import app.weather.Forecast
import app.weather.ForecastType

@Composable
fun newsLogo(): Unit {
    // No content description is set, so accessibility services treat the logo as decorative.
    Image(
        painter = R.drawable.ic_news_logo_future.let { id -> painterResource(id = id) },
        contentDescription = null,
    )
}

// Walks the context chain up to the hosting activity; falls back to the composition's owner.
@Composable
fun findViewModelStoreOwner(context: Context = LocalContext.current): ViewModelStoreOwner {
    // ComponentActivity is itself a ContextWrapper, so it must be matched first, or the recursion
    // would unwrap past the activity. If no activity is found, requireNotNull throws when the
    // composition has no owner either.
    return when (context) {
        is ComponentActivity -> context
        is ContextWrapper -> findViewModelStoreOwner(context.baseContext)
        else -> requireNotNull(LocalViewModelStoreOwner.current)
    }
}

/**
 * The default view model comes from the owner found above, so inside an activity every call shares
 * one instance rather than one per navigation destination.
 */
@Composable
fun weatherHomeScreen(weatherViewModel: WeatherViewModel = hiltViewModel(findViewModelStoreOwner()), navController: NavController, logo: @Composable () -> Unit = { newsLogo() }): Unit {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes this
    // function; location is read as a plain property instead.
    val weatherState by weatherViewModel.weather.collectAsStateWithLifecycle()
    weatherTopAppBar(
        location = weatherViewModel.location,
        forecast = weatherState,
        logo = logo,
        onWeatherClicked = { AppNavGraph.navigateToWeather(navController) },
        onSearchClicked = { navController.navigateToSearch() },
        onProfileClicked = { navController.navigateToSettings() },
    )
}

@Composable
fun weatherTopAppBar(location: UserLocation?, forecast: Forecast?, logo: @Composable () -> Unit, onWeatherClicked: () -> Unit, onSearchClicked: () -> Unit, onProfileClicked: () -> Unit, modifier: Modifier = Modifier, hideWeatherSection: Boolean = false): Unit {
    ApolloTopAppBar(
        logo,
        modifier = modifier,
        actions = {
            when (hideWeatherSection) {
                // Hiding the section emits nothing here, but the search and account buttons after
                // this when still render.
                true -> Unit
                false -> weatherCard(
                    location = location,
                    forecast = forecast,
                    onClick = onWeatherClicked,
                )
            }
            closeIconButton(onClick = onSearchClicked)
            backIconButton(onClick = onProfileClicked)
        },
    )
}

/**
 * Shows the account-circle icon with no content description; weatherTopAppBar wires it to
 * onProfileClicked.
 */
@Composable
private fun backIconButton(onClick: () -> Unit): Unit {
    IconButton(
        onClick = onClick,
        content = { Icon(imageVector = Icons.Default.AccountCircle, contentDescription = null) },
    )
}

@Composable
private fun closeIconButton(onClick: () -> Unit): Unit {
    IconButton(
        onClick = onClick,
        content = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
    )
}

@Composable
private fun weatherCard(location: UserLocation?, forecast: Forecast?, onClick: () -> Unit): Unit {
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda.
    val moreWeatherActionLabel = stringResource(id = R.string.weather_click_action_see_more)
    // The semantics onClick only attaches a spoken label to the click action; with action null,
    // taps still go to IconButton's onClick.
    IconButton(
        onClick = onClick,
        modifier = Modifier.semantics { onClick(label = moreWeatherActionLabel, action = null) },
        content = {
            when {
                // Branch order matters: a missing location is reported before a missing forecast,
                // both with the same no-data drawable. Reaching the later branches smart-casts
                // both values to non-null.
                location == null -> Icon(
                    painter = painterResource(id = R.drawable.ic_weather_no_data_weather),
                    contentDescription = stringResource(id = R.string.weather_location_not_set_content_description),
                    tint = LocalContentColor.current,
                )
                forecast == null -> Icon(
                    painter = painterResource(id = R.drawable.ic_weather_no_data_weather),
                    contentDescription = stringResource(id = R.string.weather_not_available_content_description),
                    tint = LocalContentColor.current,
                )
                // Without a location name, only maxTemperature is formatted into the description
                // and Icon's default tint applies. The else branch passes maxTemperature and then
                // the name as format arguments.
                location.name == null -> Icon(
                    painter = painterResource(id = forecast.forecastType.mapWeatherIcon()),
                    contentDescription = stringResource(
                        R.string.weather_available_no_location_name_content_description,
                        forecast.maxTemperature,
                    ),
                )
                else -> Icon(
                    painter = painterResource(id = forecast.forecastType.mapWeatherIcon()),
                    contentDescription = stringResource(
                        R.string.weather_available_content_description,
                        forecast.maxTemperature,
                        location.name,
                    ),
                    tint = LocalContentColor.current,
                )
            }
        },
    )
}

/**
 * The when is a returned expression, so it must be exhaustive; a new ForecastType constant breaks
 * compilation until it is mapped here.
 */
private fun ForecastType.mapWeatherIcon(): Int {
    return when (this) {
        ForecastType.SUNNY -> R.drawable.ic_weather_sunny_new
        ForecastType.MOSTLY_SUNNY -> R.drawable.ic_weather_mostly_sunny_new
        ForecastType.OVERCAST -> R.drawable.ic_weather_overcast_new
        ForecastType.POSSIBLE_SHOWER -> R.drawable.ic_weather_possible_shower_new
        ForecastType.HEAVY_SHOWERS -> R.drawable.ic_weather_heavy_showers_new
        ForecastType.RAIN -> R.drawable.ic_weather_rain_new
        ForecastType.THUNDERSTORMS -> R.drawable.ic_weather_thunderstorms_new
        ForecastType.HAZY -> R.drawable.ic_weather_hazy_new
        ForecastType.SNOW -> R.drawable.ic_weather_snow_new
        ForecastType.WINDY -> R.drawable.ic_weather_windy_new
        ForecastType.DUSTY -> R.drawable.ic_weather_dusty_new
        ForecastType.CYCLONE -> R.drawable.ic_weather_cyclone_new
        // UNKNOWN uses a different drawable from the no-data icon weatherCard shows when the
        // forecast itself is null.
        ForecastType.UNKNOWN -> R.drawable.ic_no_weather_data_new
    }
}

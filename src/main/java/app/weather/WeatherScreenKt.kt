/*
 * Renders the weather screen. WeatherScreen collects the view model's navigation state, location
 * label, current weather and forecast as lifecycle-aware state, then passes them with close and
 * change-location callbacks to the stateless WeatherContent. WeatherContent stacks the location
 * row, today's block and tomorrow's row in a scrollable column inside a Scaffold. Each weather
 * block accepts a null ForecastViewData and shows an empty description, "--°" temperatures and the
 * UNKNOWN icon instead. Temperature texts get spoken labels from the two semantics modifiers, and
 * getWeatherIcon maps each ForecastType to a drawable.
 */
package app.weather

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.location.search.FeedSection
import app.navigation2.NavigationEffect
import app.navigation3.AppNavGraph
import app.navigation3.observeResult
import app.R
import app.apollo.ui.ApolloTextButton
import app.ui.components.ApolloTopAppBar
import app.ui.components.CloseButton

@Composable
fun WeatherScreen(navController: NavController, weatherViewModel: WeatherViewModel = viewModel()) {
    val context = LocalContext.current

    // Each flow is collected only while the lifecycle is at least STARTED, and every new emission
    // recomposes the screen with the latest value.
    val navigationState by weatherViewModel.navigationState.collectAsStateWithLifecycle()
    val currentLocationName by weatherViewModel.locationLabel.collectAsStateWithLifecycle()
    val currentWeather by weatherViewModel.currentWeather.collectAsStateWithLifecycle()
    val forecast by weatherViewModel.forecast.collectAsStateWithLifecycle()

    val scaffoldState = rememberScaffoldState()

    // Keyed on the label, so enqueueWeatherFetch runs on first composition and again each time the
    // label changes, not on every recomposition; a label change cancels the previous effect and
    // restarts it.
    LaunchedEffect(currentLocationName) { context.enqueueWeatherFetch() }
    // Bundle.getBoolean returns false for a missing key, so only a result that explicitly sets
    // LocationSet to true triggers refreshLocation.
    navController.observeResult("SetLocation") { result: Bundle ->
        if (result.getBoolean("LocationSet")) {
            weatherViewModel.refreshLocation()
        }
    }
    NavigationEffect(navigationState, navController)

    // Arguments are positional, so their order must match WeatherContent's parameters: label,
    // current weather, forecast, close callback, change-location callback.
    WeatherContent(
        currentLocationName,
        currentWeather,
        forecast,
        {
            navController.popBackStack()
        },
        {
            // Results coming back from this destination under the "SetLocation" key are handled by
            // the observer above.
            AppNavGraph.navigateToLocationSetting(navController, FeedSection.Weather)
        },
        scaffoldState
    )
}

/**
 * Takes plain values and callbacks instead of the view model, so it can be composed with fixed
 * data. When no state is given it creates its own ScaffoldState.
 */
@Composable
fun WeatherContent(
    location: String,
    currentWeather: ForecastViewData?,
    forecast: ForecastViewData?,
    onCloseClicked: () -> Unit,
    onChangeLocationClicked: () -> Unit,
    scaffoldState: ScaffoldState = rememberScaffoldState()
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            BackButton(onCloseClicked)
        }
    ) {
        // rememberScrollState keeps the scroll position across recompositions, so new weather data
        // does not jump the list back to the top.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            CurrentLocation(location, onChangeLocationClicked)
            TodayWeather(currentWeather)
            // The 16dp horizontal inset matches the padding of the blocks above and below.
            Divider(modifier = Modifier.padding(horizontal = 16.dp))
            TomorrowWeather(forecast)
        }
    }
}

/**
 * Despite its name, this draws the whole top bar: the screen title plus a CloseButton wired to the
 * close callback.
 */
@Composable
fun BackButton(onCloseClicked: () -> Unit) {
    ApolloTopAppBar(
        title = { Text(stringResource(id = R.string.weather_title)) },
        navigationIcon = { CloseButton(onCloseClicked) }
    )
}

@Composable
fun CurrentLocation(currentLocation: String, onChangeClicked: () -> Unit) {
    // Merging descendants makes accessibility services treat the icon, the label and the button
    // text as one node.
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) { }
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_location),
            contentDescription = stringResource(id = R.string.onboarding_location_current_location_label)
        )
        // Weight 1 gives the label all width the icon and button leave free, which pushes the
        // button to the row's end.
        Text(currentLocation, modifier = Modifier.weight(1f))

        ApolloTextButton(onClick = onChangeClicked) {
            Text(stringResource(id = R.string.weather_change_location))
        }
    }
}

@Composable
fun TodayWeather(currentWeather: ForecastViewData?) {
    Column(
        modifier = Modifier
            .semantics(mergeDescendants = true) { }
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.weather_today_title),
            color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // An empty string rather than no Text keeps the layout the same height whether or not data
        // has arrived.
        Text(
            text = currentWeather?.description ?: "",
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h3
        )

        Row(
            modifier = Modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // End alignment right-aligns the max and min temperatures against each other even when
            // their widths differ.
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // With null data the placeholder is shown and the semantics modifier gets null, so
                // no temperature label is added.
                Text(
                    text = currentWeather?.let { "${it.maxTemp}°" } ?: "--°",
                    modifier = Modifier.applyMaxTempSemantics(currentWeather?.maxTemp),
                    style = MaterialTheme.typography.h1
                )
                // Minimum temperature is shown at 80% of the maximum's font size
                Text(
                    text = currentWeather?.let { "${it.minTemp}°" } ?: "--°",
                    modifier = Modifier.applyMinTempSemantics(currentWeather?.minTemp),
                    color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
                    style = MaterialTheme.typography.h1.copy(
                        fontSize = MaterialTheme.typography.h1.fontSize * 0.8f
                    )
                )
            }
            // The icon has no description of its own; the merged node already speaks the condition
            // through the description text.
            Icon(
                painter = painterResource(id = (currentWeather?.type ?: ForecastType.UNKNOWN).getWeatherIcon()),
                contentDescription = null,
                modifier = Modifier.size(96.dp)
            )
        }
    }
}

@Composable
fun TomorrowWeather(tomorrowWeather: ForecastViewData?) {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) { }
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This column takes the free width, so the temperatures and the 32dp icon stay packed at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = R.string.weather_tomorrow_title),
                color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = tomorrowWeather?.description ?: "",
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }

        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = tomorrowWeather?.let { "${it.maxTemp}°" } ?: "--°",
                modifier = Modifier.applyMaxTempSemantics(tomorrowWeather?.maxTemp),
                style = MaterialTheme.typography.body1
            )
            // Same 0.8 scaling as today's block. For example, a 16sp body1 gives a 12.8sp minimum.
            Text(
                text = tomorrowWeather?.let { "${it.minTemp}°" } ?: "--°",
                modifier = Modifier.applyMinTempSemantics(tomorrowWeather?.minTemp),
                color = LocalContentColor.current.copy(alpha = ContentAlpha.medium),
                style = MaterialTheme.typography.body1.copy(
                    fontSize = MaterialTheme.typography.body1.fontSize * 0.8f
                )
            )
        }
        Icon(
            painter = painterResource(id = (tomorrowWeather?.type ?: ForecastType.UNKNOWN).getWeatherIcon()),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}

@Composable
fun Modifier.applyMaxTempSemantics(maxTemp: Int?): Modifier = composed {
    maxTemp?.let {
        val maxTempString = stringResource(R.string.weather_max_temp, it)
        // mergeDescendants is false so this node adds no merge boundary of its own, and its label
        // is folded into the parent's merged description.
        semantics(mergeDescendants = false) {
            this.contentDescription = maxTempString
        }
    } ?: Modifier
}

@Composable
fun Modifier.applyMinTempSemantics(minTemp: Int?): Modifier = composed {
    minTemp?.let {
        val minTempString = stringResource(R.string.weather_min_temp, it)
        semantics(mergeDescendants = false) {
            this.contentDescription = minTempString
        }
    } ?: Modifier
}

/**
 * Both blocks pass UNKNOWN when data is null, which maps to the no-data drawable.
 */
fun ForecastType.getWeatherIcon(): Int {
    // Used as a return expression, this when has no else branch, so it must cover every
    // ForecastType. Adding an enum constant will not compile until it gets an icon here.
    return when (this) {
        ForecastType.SUNNY -> R.drawable.ic_weather_sunny
        ForecastType.MOSTLY_SUNNY -> R.drawable.ic_weather_mostly_sunny
        ForecastType.OVERCAST -> R.drawable.ic_weather_overcast
        ForecastType.POSSIBLE_SHOWER -> R.drawable.ic_weather_possible_shower
        ForecastType.HEAVY_SHOWERS -> R.drawable.ic_weather_heavy_showers
        ForecastType.RAIN -> R.drawable.ic_weather_rain
        ForecastType.THUNDERSTORMS -> R.drawable.ic_weather_thunderstorms
        ForecastType.HAZY -> R.drawable.ic_weather_hazy
        ForecastType.SNOW -> R.drawable.ic_weather_snow
        ForecastType.WINDY -> R.drawable.ic_weather_windy
        ForecastType.DUSTY -> R.drawable.ic_weather_dusty
        ForecastType.CYCLONE -> R.drawable.ic_weather_cyclone
        ForecastType.UNKNOWN -> R.drawable.ic_no_weather_data
    }
}

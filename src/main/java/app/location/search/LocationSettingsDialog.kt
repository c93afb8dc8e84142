/*
 * Shows a full-width dialog where the user picks a location by search, by a result from the list,
 * or by the device's current position. SetLocationDialog opens the Dialog, and
 * SetLocationDialogContainer collects the view model's snackbar, search-term, result and
 * navigation flows into Compose state. It passes those values and the view-model callbacks to a
 * stateless scaffold. The current-location action first passes a coarse-location permission check.
 * The dialog closes through onDismiss, which gets true only when a NavigateUp event's result marks
 * the location as set, and false on cancel or an outside dismissal.
 */
package app.location.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.snackbar.handleSnackbars
import app.snackbar.SnackbarState
import app.R
import app.ui.components.ContentLayout
import app.ui.components.ApolloTopAppBar
import theme.AppTheme
import app.navigation3.NavigationEvent
import app.navigation3.NavigationState

/**
 * These helpers return a State's value; a read during composition makes the calling composable
 * recompose when that value changes.
 */
private fun getCurrentLocationValue(currentLocationState: State<SnackbarState>) = currentLocationState.value

private fun getSearchTermValue(searchTermState: State<String>) = searchTermState.value

private fun getLocationResultsValue(locationResultsState: State<List<LocationViewData>>) = locationResultsState.value

private fun getNavigationState(navigationState: State<NavigationState>) = navigationState.value

/**
 * Container with access to [Context]
 */
@Composable
internal fun SetLocationDialogContainer(
        viewModel: SetLocationViewModel,
        setLocationMode: FeedSection,
        onDismiss: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // The scaffold and handleSnackbars share this remembered state, so snackbars appear in the
    // scaffold's host.
    val scaffoldState = rememberScaffoldState()

    val currentLocation = viewModel.snackbarState.collectAsStateWithLifecycle()

    val searchTerm = viewModel.getSearchTermFlow().collectAsStateWithLifecycle()

    // The list starts empty until the flow emits its first results.
    val locationResultsUseCase = viewModel.observeLocationResults(setLocationMode).collectAsStateWithLifecycle(emptyList())

    // A denied permission does nothing; only a grant goes on to the view model.
    fun onCurrentLocationResult(result: Boolean) {
        if (result) {
            viewModel.onCurrentLocationClicked(setLocationMode)
        }
    }

    val locationPermissionLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = ::onCurrentLocationResult
    )

    // When the permission is already granted, no prompt is shown; otherwise the launcher asks and
    // onCurrentLocationResult gets the answer.
    fun onCurrentLocationPermissionChecked() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            viewModel.onCurrentLocationClicked(setLocationMode)
        } else {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    // Only the first pending navigation event is looked at in each composition.
    val nextUpdate = getNavigationState(viewModel.navigationState.collectAsStateWithLifecycle()).events.firstOrNull()
    if (nextUpdate != null) {
        // Keying on onDismiss and the event means a recomposition with the same event does not
        // call onDismiss again.
        LaunchedEffect(onDismiss, nextUpdate) {
            if (nextUpdate is NavigationEvent.NavigateUp) {
                // A missing result bundle or a missing "LocationSet" entry gives false, so a plain
                // NavigateUp counts as not set.
                onDismiss((nextUpdate.result?.getBoolean("LocationSet") == true))
            }
        }
    }

    handleSnackbars(getCurrentLocationValue(currentLocation), scaffoldState.snackbarHostState)

    AppTheme {
        LocationSearchScaffold(
                scaffoldState = scaffoldState,
                searchTerm = getSearchTermValue(searchTerm),
                onSearchTermUpdated = viewModel::updateSearchTerm,
                locationResults = getLocationResultsValue(locationResultsUseCase),
                onCurrentLocationClicked = { onCurrentLocationPermissionChecked() },
                onLocationClicked = { location -> viewModel.onLocationClicked(location, setLocationMode) },
                onCancelClicked = remember(onDismiss) { { onDismiss(false) } },
        )
    }
}

/**
 * Draws the screen from plain values and callbacks and holds no state of its own.
 */
@Composable
private fun LocationSearchScaffold(
        scaffoldState: ScaffoldState,
        searchTerm: String,
        onSearchTermUpdated: (String) -> Unit,
        locationResults: List<LocationViewData>,
        onCurrentLocationClicked: () -> Unit,
        onLocationClicked: (String) -> Unit,
        onCancelClicked: () -> Unit,
) {
    ContentLayout(
            scaffoldState = scaffoldState,
            topBar = {
                SearchCancelBar(
                        onCancelClicked = onCancelClicked,
                )
            },
            content = {
                Column {
                    searchField(
                            searchTerm = searchTerm,
                            onSearchTermUpdated = onSearchTermUpdated,
                    )
                    locationResultsList(
                            locationResults = locationResults,
                            onCurrentLocationClicked = onCurrentLocationClicked,
                            onLocationClicked = onLocationClicked,
                            modifier = Modifier.weight(1f).fillMaxWidth()
                    )
                }
            }
    )
}

/**
 * The top bar's close icon runs the same cancel callback as the dialog's Cancel action.
 */
@Composable
fun SearchCancelBar(onCancelClicked: () -> Unit) {
    ApolloTopAppBar(
            title = { Text(text = stringResource(R.string.set_location)) },
            navigationIcon = { NavigationIconButton(onClick = onCancelClicked) }
    )
}

@Composable
fun NavigationIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(
                painter = painterResource(R.drawable.nf_close_black_24),
                contentDescription = stringResource(R.string.cancel)
        )
    }
}

/**
 * The view model comes from Hilt by default. The dialog is drawn wider than the platform's default
 * dialog width, and back or outside-tap dismissals report false.
 */
@Composable
fun SetLocationDialog(
        viewModel: SetLocationViewModel = hiltViewModel(),
        setLocationMode: FeedSection,
        onDismiss: (Boolean) -> Unit
) {
    Dialog(
            onDismissRequest = remember(onDismiss) { { onDismiss(false) } },
            properties = DialogProperties(
                    usePlatformDefaultWidth = false
            )
    ) {
        SetLocationDialogContainer(
                viewModel = viewModel,
                setLocationMode = setLocationMode,
                onDismiss = onDismiss
        )
    }
}

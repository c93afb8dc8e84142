/*
 * Connects the set-location screen to its view model. The navigation, snackbar and screen state
 * flows are collected in a lifecycle-aware way and passed to the navigation and snackbar handlers.
 * Before the screen state is rendered, its current-location callback is replaced by one that first
 * checks the coarse location permission and asks for it when it is missing. The view model's own
 * callback runs only when the permission is already held or is granted in the dialog.
 */
package app.location.search

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation2.NavigationEffect
import app.snackbar.handleSnackbars

@Composable
fun LocationScreen(
  navController: NavController,
  viewModel: SetLocationViewModel = hiltViewModel(),
) {
  val scaffoldState = rememberScaffoldState()
  val navigationState by viewModel.navigationState.collectAsStateWithLifecycle()
  NavigationEffect(navigationState, navController, "SetLocation")
  val snackbarState by viewModel.snackbarState.collectAsStateWithLifecycle()
  handleSnackbars(snackbarState, scaffoldState.snackbarHostState)
  val screenState by viewModel.screenState.collectAsStateWithLifecycle()
  val locationState = withLocationPermission(screenState)
  SetLocationScreenContent(locationState, scaffoldState = scaffoldState)
}

/** Makes a click on "current location" ask for the location permission first. */
@Composable
fun withLocationPermission(screenState: SetLocationScreenState): SetLocationScreenState {
  // rememberUpdatedState keeps the newest callback, so the remembered launcher still calls the
  // latest view-model callback after a recomposition.
  val onCurrentLocationClicked by rememberUpdatedState(screenState.onCurrentLocationClicked)
  val locationPermissionLauncher = rememberLocationPermissionLauncher({ onCurrentLocationClicked() })
  return derivedStateOf {
    screenState.copy(onCurrentLocationClicked = { locationPermissionLauncher() })
  }.value
}

/** Returns an action that runs [onPermissionGranted] once the coarse location permission is held, requesting it if needed. */
@Composable
fun rememberLocationPermissionLauncher(
  onPermissionGranted: () -> Unit,
  context: Context = LocalContext.current,
): () -> Unit {
  val locationPermission = ACCESS_COARSE_LOCATION
  // When the user denies the request, nothing happens; the callback runs only when the result is
  // granted.
  val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
    if (granted) onPermissionGranted()
  }
  // Keyed on permissionLauncher, so the action is rebuilt only when the launcher changes. The
  // permission is checked each time the action runs, not once during composition.
  val locationPermissionLauncher by remember(permissionLauncher) {
    derivedStateOf {
      {
        if (ContextCompat.checkSelfPermission(context, locationPermission) == PERMISSION_GRANTED) {
          onPermissionGranted()
        } else {
          permissionLauncher.launch(locationPermission)
        }
      }
    }
  }
  return locationPermissionLauncher
}

package app.location.search

import a1.f3_2
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation2.NavigationEffect
import app.snackbar.handleSnackbars
import f.c_2
import i.e_2
import r0.e2_2
import s8.n_2
import t5.c
import app.compat.a_2

@Composable
fun LocationScreen(
  navController: n_2,
  viewModel: SetLocationViewModel = hiltViewModel(),
) {
  val scaffoldState = e2_2.l()
  val navigationState by viewModel.navigationState.c()
  NavigationEffect(navigationState, navController, "SetLocation")
  val snackbarState by viewModel.snackbarState.c()
  handleSnackbars(snackbarState, scaffoldState.b())
  val screenState by viewModel.screenState.c()
  // Content only sees the wrapped state, so a current-location click always goes through the
  // permission check first.
  val locationState = withLocationPermission(screenState)
  SetLocationScreenContent(locationState, scaffoldState = scaffoldState)
}

/** Makes a click on "current location" ask for the location permission first. */
@Composable
fun withLocationPermission(screenState: SetLocationScreenState): SetLocationScreenState {
  val onCurrentLocationClicked by f3_2.q(screenState.onCurrentLocationClicked)
  val locationPermissionLauncher = rememberLocationPermissionLauncher(onCurrentLocationClicked)
  return f3_2.e {
    // Only the click handler is replaced; every other state field is copied unchanged.
    screenState.copy(onCurrentLocationClicked = { locationPermissionLauncher() })
  }.value
}

/** Returns an action that runs [onPermissionGranted] once the coarse location permission is held, requesting it if needed. */
@Composable
fun rememberLocationPermissionLauncher(
  onPermissionGranted: () -> Unit,
  context: Context = LocalContext.current,
): () -> Unit {
  // Only coarse location is ever requested here.
  val locationPermission = ACCESS_COARSE_LOCATION
  // A denied request does nothing: no retry and no message.
  val permissionLauncher = c_2.a(e_2()) { granted: Boolean ->
    if (granted) onPermissionGranted()
  }
  // Keyed on permissionLauncher, so the action is rebuilt only when that launcher instance
  // changes.
  val locationPermissionLauncher by remember(permissionLauncher) {
    f3_2.e {
      {
        // Already granted: run the action at once, with no request shown.
        if (a_2.a(context, locationPermission) == PERMISSION_GRANTED) {
          onPermissionGranted()
        } else {
          permissionLauncher.a(locationPermission)
        }
      }
    }
  }
  return locationPermissionLauncher
}

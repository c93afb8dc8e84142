/*
 * Renders a bottom sheet of three tappable rows, each a TitleRow with a divider along its bottom
 * edge, and sends each tap to a private handler. The sheet gets its SettingsViewModel from Hilt by
 * default. Two handlers pass the view model's analytics id and ProfileEntryPoint.SETTINGS to the
 * caller's callback. Every handler closes the sheet.
 */
package app.settings2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.ProfileEntryPoint
import app.ui.components.TitleRow

@Composable
fun SettingsButton(onClick: () -> Unit) {
    Box(contentAlignment = Alignment.CenterStart) {
        TitleRow(
            Modifier.clickable(onClick = onClick),
            title = ProfileComposables.cancelProfileLabel,
        )

        // Aligned inside the Box, the divider sits over the row's bottom edge instead of taking
        // its own space below it.
        Divider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun ProfileButton(onClick: () -> Unit) {
    Box(contentAlignment = Alignment.CenterStart) {
        TitleRow(
            Modifier.clickable(onClick = onClick),
            title = ProfileComposables.logOutLabel,
        )

        Divider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun CloseButton(onClick: () -> Unit) {
    Box(contentAlignment = Alignment.CenterStart) {
        TitleRow(
            Modifier.clickable(onClick = onClick),
            title = ProfileComposables.manageProfileLabel,
        )

        Divider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun SettingsBottomSheet(
    viewModel: SettingsViewModel = hiltViewModel(),
    hideBottomSheet: () -> Unit,
    manageProfile: (String, ProfileEntryPoint) -> Unit,
    logout: (String, ProfileEntryPoint) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // CloseButton shows the manage-profile label, so this top row starts the manage-profile
        // flow; call order here sets the rows' top-to-bottom order.
        CloseButton(onClick = { onManageProfileClick(manageProfile, viewModel, hideBottomSheet) })
        ProfileButton(onClick = { onLogoutClick(logout, viewModel, hideBottomSheet) })
        SettingsButton(onClick = { onDismissClick(hideBottomSheet) })
    }
}

private fun onManageProfileClick(
    manageProfile: (String, ProfileEntryPoint) -> Unit,
    viewModel: SettingsViewModel,
    hideBottomSheet: () -> Unit,
) {
    manageProfile(viewModel.getAnalyticsId(), ProfileEntryPoint.SETTINGS)
    hideBottomSheet()
    // The managed-account flag is set only after the callback has run and the sheet is hidden.
    viewModel.setManagedAccount(isEnabled = true)
}

private fun onLogoutClick(
    logout: (String, ProfileEntryPoint) -> Unit,
    viewModel: SettingsViewModel,
    hideBottomSheet: () -> Unit,
) {
    // Unlike the manage path, logout leaves the managed-account flag unchanged.
    logout(viewModel.getAnalyticsId(), ProfileEntryPoint.SETTINGS)
    hideBottomSheet()
}

private fun onDismissClick(hideBottomSheet: () -> Unit) {
    hideBottomSheet()
}

/*
 * Colors the system status bar with tintedColor of primarySurface at the top app bar elevation,
 * using dark icons on light themes.
 */
package app.ui.components

import androidx.compose.material.primarySurface
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import theme2.tintedColor

@Composable
fun SetStatusBarColor() {
    val systemUiController = rememberSystemUiController()
    val statusColor =
        tintedColor(
            MaterialTheme.colors.primarySurface,
            AppBarDefaults.TopAppBarElevation,
        )
    val useDarkIcons = MaterialTheme.colors.isLight
    // SideEffect applies the color after each successful composition, so theme changes reach the
    // status bar.
    SideEffect {
        systemUiController.setStatusBarColor(statusColor, useDarkIcons)
    }
}

package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import theme2.tintedColor

@Composable
fun SetStatusBarColor() {
    val systemUiController = gq.e()
    val statusColor =
        MaterialTheme.colors.n().tintedColor(
            r0.h_2.a.c(),
        )
    // Dark icons on a light theme keep them legible.
    val useDarkIcons = MaterialTheme.colors.isLight
    // Runs after every successful composition, reapplying the current color and icon choice.
    SideEffect {
        systemUiController.a(statusColor, useDarkIcons)
    }
}

package app.snackbar2

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the screen is expanded (a wide window); the shell provides it around its navigation host. */
val LocalExpandedScreen = staticCompositionLocalOf { false }

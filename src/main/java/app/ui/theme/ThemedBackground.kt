package app.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The backgrounds a screen can draw behind its content.
 */
enum class BackgroundStyle {
    Default,
}

/**
 * Fills the available space with the theme's background colour.
 */
@Composable
fun ThemedBackground(style: BackgroundStyle) {
    when (style) {
        BackgroundStyle.Default -> Box(Modifier.fillMaxSize().background(MaterialTheme.colors.background))
    }
}

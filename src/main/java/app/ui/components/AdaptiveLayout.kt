/*
 * Wraps screen content in the themed scope and picks one of two layouts from the current
 * configuration width. Wide screens get a centered, size-capped, rounded card over a themed
 * background. Other screens get a full-width surface.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.theme.BackgroundStyle
import app.ui.theme.ThemedBackground
import theme2.ThemedContent

@Composable
fun AdaptiveLayout(content: @Composable () -> Unit) {
    ThemedContent {
        // On wide screens the content is shown as a centered card of limited size.
        Box(modifier = Modifier.fillMaxWidth()) {
            val windowInfo = LocalConfiguration.current
            // Width is in dp and the test is strict, so a width of exactly 600 takes the
            // full-width branch.
            if (windowInfo.screenWidthDp > 600) {
                // The background is emitted before the card in the same Box, and the card's zIndex
                // of 1 keeps it drawn above the background.
                WideScreenBackground()
                Surface(
                    shape = RoundedCornerShape(8.dp),
                    modifier =
                        Modifier.zIndex(1f)
                            .sizeIn(maxWidth = 500.dp, maxHeight = 800.dp)
                            .align(Alignment.Center),
                    elevation = 4.dp,
                    content = content,
                )
            } else {
                Surface(
                    modifier = Modifier.zIndex(1f).fillMaxWidth(),
                    elevation = 4.dp,
                    content = content,
                )
            }
        }
    }
}

@Composable
private fun WideScreenBackground() {
    ThemedBackground(BackgroundStyle.Default)
}

/*
 * Wraps content in MaterialTheme, with a color scheme that defaults to DarkColors'
 * system-dependent choice and with typography and shapes taken from CardListSectionTitles and
 * ThemeTokens.
 */
package app.theme2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import theme.CardListSectionTitles
import theme.ThemeTokens

@Composable
fun contentSurface(
    colorScheme: ColorScheme = DarkColors.chooseScheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme,
        typography = CardListSectionTitles.typography,
        shapes = ThemeTokens.shapes,
        content = content
    )
}

/*
 * Wraps Compose content in MaterialTheme with shared shapes and typography, and picks the color
 * scheme from the dark-mode flag. AppTheme chooses a scheme family by ThemeVariant through
 * colorSchemeFor, while SimpleAppTheme always uses the ChipColors family.
 */
package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.ButtonColors
import app.theme.ChipColors
import app.theme.CheckboxColors
import app.theme.SwitchColors

@Composable
fun AppTheme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    variant: ThemeVariant = ThemeVariant.Utility,
    content: @Composable () -> Unit
) {
    // When the caller passes neither argument, this uses the system dark setting and the Utility
    // variant.
    val colorScheme = variant.colorSchemeFor(useDarkTheme)

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = ThemeTokens.shapes,
        typography = CardListSectionTitles.typography,
        content = content
    )
}

@Composable
fun SimpleAppTheme(

    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = ChipColors.schemeSelector(useDarkTheme)

    MaterialTheme(
        colorScheme = colorScheme,
        shapes = ThemeTokens.shapes,
        typography = CardListSectionTitles.typography,
        content = content
    )
}

/**
 * The when expression must cover every enum value, so a new ThemeVariant value has to be mapped
 * here before the code compiles.
 */
fun ThemeVariant.colorSchemeFor(useDarkTheme: Boolean): ColorScheme = when (this) {
    ThemeVariant.Utility -> ButtonColors.schemeSelector(useDarkTheme)
    ThemeVariant.Facts -> SwitchColors.schemeSelector(useDarkTheme)
    ThemeVariant.Live -> CheckboxColors.schemeSelector(useDarkTheme)
}

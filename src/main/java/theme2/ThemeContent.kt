package theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.components.SetStatusBarColor

val lightScheme =
    lightColors(
        primary = accentColor,
        primaryVariant = textColor,
        secondary = highlightColor,
        surface = primaryColor,
        background = primaryColor,
        onPrimary = onPrimaryColor,
        onSecondary = onPrimaryColor,
        onSurface = onPrimaryColor,
        onBackground = onPrimaryColor,
    )

/**
 * Inverts the light scheme: onPrimaryColor becomes the surface and background, and primaryColor
 * draws over them.
 */
val darkScheme =
    darkColors(
        primary = accentColor,
        primaryVariant = dividerColor,
        secondary = highlightColor,
        surface = onPrimaryColor,
        background = onPrimaryColor,
        onPrimary = onPrimaryColor,
        onSecondary = onPrimaryColor,
        onSurface = primaryColor,
        onBackground = primaryColor,
    )

@Composable
fun ThemedContent(
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {

    MaterialTheme(
        if (isDarkTheme) darkScheme else lightScheme,
        CardListSectionTitles.typography,
        iconPadding
    ) {
        // Called inside the theme block so it composes under the selected scheme, before the
        // caller's content.
        SetStatusBarColor()
        content()
    }
}

@Composable
fun ThemedPreview(content: @Composable () -> Unit) {
    // Previews always use the dark scheme, without the typography and padding that ThemedContent
    // passes.
    MaterialTheme(darkScheme) {
        // Material 3 parts drawn inside (the notification topics' names and icons) read Material 3's content
        // colour, black unless given: they draw in the scheme's on-background, as Material's parts do.
        CompositionLocalProvider(androidx.compose.material3.LocalContentColor provides darkScheme.onBackground, content = content)
    }
}

@Composable
fun tintedColor(
    colorValue: Color,
    alpha: Dp,
): Color {
    // Blends the color through the locally provided overlay, if any; otherwise the color is returned unchanged
    val blendedColor = LocalElevationOverlay.current?.apply(colorValue, alpha)

    return blendedColor ?: colorValue
}

/**
 * The theme under the name its callers use: `ThemeContent { }` applies [ThemedContent].
 */
object ThemeContent {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = theme2.ThemedContent(content = content)

    @Composable
    fun ThemedContent(content: @Composable () -> Unit) = theme2.ThemedContent(content = content)

    @Composable
    fun ThemedPreview(content: @Composable () -> Unit) = theme2.ThemedPreview(content)
}

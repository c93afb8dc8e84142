package theme2

import androidx.compose.runtime.Composable
import app.ui.components.SetStatusBarColor
import d0.o_2
import r0.o1_2
import r0.s_2
import r0.v0_2
import s1.u1_2

val lightScheme =
    s_2.h(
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
    s_2.d(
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
    isDarkTheme: Boolean = o_2.a(),
    content: @Composable () -> Unit,
) {

    o1_2.a(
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
    o1_2.a(darkScheme) {
        content()
    }
}

@Composable
fun tintedColor(
    colorValue: Long,
    alpha: Float,
): Long {
    // Blends the color through the locally provided overlay, if any; otherwise the color is returned unchanged
    val blendedColor = v0_2.d().current?.let { u1_2.h(it.a(colorValue, alpha)) }

    return blendedColor?.z() ?: colorValue
}

/*
 * Supplies Material-theme-based defaults for rich media cards: two color factories, two bold
 * caption text styles and a size. Both factories map first to containerColor and second to
 * contentColor. They differ only in the default container (translucent surface versus primary) and
 * in the class they return. Their defaults read MaterialTheme, so they can only be called during
 * composition.
 */
package app.richmedia

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object CardDefaults {
    val defaultSize = 48.dp

    /**
     * Creates a [CardColors] with the the specified [containerColor] and its
     * default content color from the theme
     */
    @Composable
    fun cardColors(
        containerColor: Color = MaterialTheme.colors.surface.copy(alpha = 0.15f),
        primaryContentColor: Color = contentColorFor(containerColor),
    ): CardColors =
        CardColorsFirst(
            first = containerColor,
            second = primaryContentColor,
        )

    /**
     * Creates a [CardColors] with the the specified [containerColor] and its
     * default content color from the theme
     */
    @Composable
    fun secondaryCardColors(
        containerColor: Color = MaterialTheme.colors.primary,
        primaryContentColor: Color = contentColorFor(containerColor),
    ): CardColors = CardColorsSecond(
        first = containerColor,
        second = primaryContentColor,
    )

    /**
     * Keeps the theme caption's other attributes, such as font family, and fixes the size to 12sp,
     * the weight to bold and the spacing to 1sp.
     */
    @Composable
    fun captionTextStyle(): TextStyle {
        return MaterialTheme.typography.caption.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
        )
    }

    /**
     * Same overrides as captionTextStyle except the size, which is 10sp.
     */
    @Composable
    fun smallTextStyle(): TextStyle {
        return MaterialTheme.typography.caption.copy(
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
        )
    }

    /**
     * Backs cardColors: first becomes the container color and second the content color, with no
     * other logic.
     */
    internal class CardColorsFirst(
        val first: Color,
        val second: Color,
    ) : CardColors {
        override val containerColor: Color
            get() = first
        override val contentColor: Color
            get() = second
    }

    /**
     * Same mapping as CardColorsFirst; only the class differs, and secondaryCardColors returns
     * this one.
     */
    internal class CardColorsSecond(
        val first: Color,
        val second: Color,
    ) : CardColors {
        override val containerColor
            get(): Color {
                return first
            }
        override val contentColor: Color
            get() = second
    }
}

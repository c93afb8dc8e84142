/*
 * Groups Material 3 button defaults in one object: the filled and text button paddings, filled
 * button colors, the labelLarge text style, and the filled and text button shapes and colors. The
 * paddings are plain vals. The rest are composable because they read the current theme.
 */
package app.apollo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

object ThemeTokens {
    /**
     * Holds PaddingValues rather than a Shape: the filled button's content padding. largeShape
     * holds the text button's padding.
     */
    val smallShape: PaddingValues = ButtonDefaults.ContentPadding
    val largeShape: PaddingValues = ButtonDefaults.TextButtonContentPadding

    @Composable
    fun buttonColors(
        containerColor: Color = MaterialTheme.colorScheme.primary,
        contentColor: Color = MaterialTheme.colorScheme.onPrimary
    ): ButtonColors {
        return ButtonDefaults.buttonColors(containerColor, contentColor)
    }

    @Composable
    fun textStyle(): TextStyle {
        return MaterialTheme.typography.labelLarge
    }

    @Composable
    fun contentPadding(): Shape {
        return ButtonDefaults.shape
    }

    @Composable
    fun iconColors(): ButtonColors {
        return ButtonDefaults.textButtonColors()
    }

    @Composable
    fun iconPadding(): Shape {
        return ButtonDefaults.textShape
    }
}

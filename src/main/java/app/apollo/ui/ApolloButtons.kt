/*
 * Wraps Material 3 buttons so screens share one set of defaults. Button puts an optional icon
 * ahead of its content in the same row, and ApolloPrimaryButton is that button without an icon.
 * OutlinedButton and ApolloTextButton pass straight through with Material's outlined and text
 * defaults. ApolloButtonDefaults builds colours through ThemeTokens rather than Material's
 * defaults.
 */
package app.apollo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's filled button: a Material 3 button; an icon, when given, comes before the content.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    icon: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = {},
) {
    // Only colors and contentPadding are forwarded. Other Material parameters, such as enabled or
    // shape, keep Material's defaults and cannot be set through this wrapper.
    androidx.compose.material3.Button(onClick, modifier, colors = colors, contentPadding = contentPadding) {
        // The icon is drawn in the same row scope before the content, with no spacing added here.
        // Any gap must come from the icon or the content itself.
        icon?.invoke()
        content()
    }
}

/**
 * The app's primary action button: the filled button.
 */
@Composable
fun ApolloPrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = Button(onClick, modifier, colors, contentPadding, content = content)

/**
 * Defaults to outlinedButtonColors. Passing buttonColors() instead would fill it like the primary
 * button.
 */
@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = androidx.compose.material3.OutlinedButton(onClick, modifier, colors = colors, contentPadding = contentPadding, content = content)

/**
 * Takes no colours or padding, so it always uses Material's TextButton defaults.
 */
@Composable
fun ApolloTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) = TextButton(onClick, modifier, content = content)

/**
 * The colours of the app's buttons, as ThemeTokens gives them.
 */
object ApolloButtonDefaults {
    // Both colours are required. The result is meant for a button's colors parameter, for example
    // Button(onClick, colors = ApolloButtonDefaults.buttonColors(container, content)).
    @Composable
    fun buttonColors(containerColor: androidx.compose.ui.graphics.Color, contentColor: androidx.compose.ui.graphics.Color): ButtonColors =
        ThemeTokens.buttonColors(containerColor, contentColor)
}

/*
 * Shows a Material switch under the name SwipeToDismiss and passes every parameter through
 * unchanged. The interaction source is remembered per call site unless the caller supplies one.
 */
package app.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Thin wrapper around a Material switch with app-specific default colors.
@Composable
internal fun SwipeToDismiss(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onDismiss: ((Boolean) -> Unit)?,
    hasBackground: Boolean = true,
    threshold: MutableInteractionSource =
        androidx.compose.runtime.remember { MutableInteractionSource() },
    colors: SwitchColors = SnackbarColors.snackbarColors()
) {
    // Arguments bind by position to Switch(checked, onCheckedChange, modifier, enabled,
    // interactionSource, colors), so enabled sets the checked state and hasBackground decides
    // whether the switch accepts input.
    Switch(enabled, onDismiss, modifier, hasBackground, threshold, colors)
}

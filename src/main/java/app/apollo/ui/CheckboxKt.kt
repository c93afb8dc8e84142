/*
 * Draws a toggle chip on a Material 3 Button whose colors, padding and leading tick icon depend on
 * checked. It holds no state: a click calls toggleChecked, which hands the inverted value to
 * onCheckedChange. The chip changes only when the caller recomposes it with that new value.
 * checkboxColor and checkmarkColor pick the container and content colors from the current theme.
 */
package app.apollo.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resourceids.DrawableIds
import resourceids.StringIds

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // When checked, each side has 9dp less padding to make room for the 18dp tick. Both 12+18+12
    // and 21+21 give 42dp around the content, so the width stays the same on toggle.
    val contentPadding = PaddingValues(
        horizontal = (if (checked) 12f else 21f).dp,
        vertical = 10f.dp,
    )
    // default button colors with the container and content colors replaced
    val colors = ButtonDefaults.buttonColors(
        containerColor = checkboxColor(checked),
        contentColor = checkmarkColor(checked),
    )

    androidx.compose.material3.Button(
        onClick = { toggleChecked(onCheckedChange, checked) },
        modifier = modifier,
        colors = colors,
        contentPadding = contentPadding,
        content = {
            if (checked) {
                // Shown only when checked, and placed before the caller's content. Its description
                // comes from StringIds.checked.
                Icon(
                    painterResource(DrawableIds.ic_tick_small),
                    stringResource(StringIds.checked),
                    Modifier.size(18f.dp)
                )
            }
            content()
        }
    )
}

/**
 * Kept as a plain function so the onClick lambda can call it outside composition; for example,
 * checked=true sends false.
 */
fun toggleChecked(
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean
) {
    onCheckedChange(!checked)
}

/**
 * Picks one of four colors from checked and the system dark setting, which is read on every call.
 */
@Composable
fun checkboxColor(checked: Boolean): Color {
    return if (checked) {
        if (isSystemInDarkTheme()) {
            MaterialTheme.colorScheme.primaryContainer
        } else {
            MaterialTheme.colorScheme.primary
        }
    } else if (isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surfaceContainerHigh
    }
}

@Composable
fun checkmarkColor(checked: Boolean): Color {
    return if (checked) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }
}

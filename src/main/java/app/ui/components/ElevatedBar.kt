/*
 * Draws a Material top app bar that lays the caller's content in a row. By default it uses the
 * theme's primary surface colour and 4 dp elevation, and it only renames and forwards its
 * arguments.
 */
package app.ui.components

import androidx.compose.material.TopAppBar
import androidx.compose.material.primarySurface
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * contentColor defaults from color, so a caller who overrides only color still gets a matching
 * content color.
 */
@Composable
fun ElevatedBar(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(color),
    elevation: Dp = 4.dp,
    content: @Composable RowScope.() -> Unit
) {
    // Material's TopAppBar calls the bar colour backgroundColor, so each argument is passed by
    // name to put the renamed color in that slot.
    TopAppBar(
        modifier = modifier,
        backgroundColor = color,
        contentColor = contentColor,
        elevation = elevation,
        content = content
    )
}

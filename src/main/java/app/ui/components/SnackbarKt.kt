/*
 * Thin wrapper around Material Snackbar that fills its styling from the theme by default, mapping
 * containerColor and actionContentColor onto the backgroundColor and actionColor parameters.
 */
package app.ui.components

import androidx.compose.material.primarySurface
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ShowSnackbar(
    snackbarData: SnackbarData,
    modifier: Modifier = Modifier,
    actionOnNewLine: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small,
    containerColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(MaterialTheme.colors.primarySurface),
    actionContentColor: Color = MaterialTheme.colors.secondary,
    elevation: Dp = 6.dp,
) {
    // Styling passes straight through, while the message, action label and action handling come
    // from snackbarData.
    Snackbar(
        snackbarData = snackbarData,
        modifier = modifier,
        actionOnNewLine = actionOnNewLine,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = contentColor,
        actionColor = actionContentColor,
        elevation = elevation,
    )
}

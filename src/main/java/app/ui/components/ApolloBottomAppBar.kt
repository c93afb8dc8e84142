/*
 * Thin wrapper around Material's BottomAppBar that forwards every argument in the same order and
 * adds nothing. Callers get that component with this file's defaults, including a surface
 * background, 4 dp elevation and no cutout.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.BottomAppBar
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ApolloBottomAppBar(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    cutoutShape: Shape? = null,
    elevation: Dp = 4.dp,
    contentPadding: PaddingValues = AppBarDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    BottomAppBar(modifier, color, contentColor, cutoutShape, elevation, contentPadding, content)
}

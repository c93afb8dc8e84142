package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import r0.l_2

/**
 * contentColor defaults from color, so a caller who overrides only color still gets a matching
 * content color.
 */
@Composable
fun ElevatedBar(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.n,
    contentColor: Color = contentColorFor(color),
    elevation: Dp = 4.dp,
    content: @Composable RowScope.() -> Unit
) {
    l_2.a(
        modifier,
        color,
        contentColor,
        elevation,
        content
    )
}

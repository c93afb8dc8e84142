/*
 * Wraps Material's TopAppBar in two composables whose defaults come from the current theme and
 * AppBarDefaults. Each forwards its arguments unchanged, and contentColor defaults to whatever
 * contentColorFor pairs with the chosen container colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.material.primarySurface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Uses the TopAppBar overload that takes content padding and a single RowScope content lambda.
 */
@Composable
fun card(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    padding: PaddingValues = AppBarDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) {
    // Arguments are passed by position, so this order must match the parameter order of TopAppBar.
    TopAppBar(
        modifier,
        containerColor,
        contentColor,
        elevation,
        padding,
        content
    )
}

@Composable
fun dialog(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    text: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit = ContentSlots.content,
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    // By position, text fills TopAppBar's navigationIcon slot and content its actions row; the
    // default ContentSlots.content leaves that row empty.
    TopAppBar(
        title,
        modifier,
        text,
        content,
        containerColor,
        contentColor,
        elevation
    )
}

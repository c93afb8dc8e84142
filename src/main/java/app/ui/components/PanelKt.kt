package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import h0.q0_2
import h0.z0_2
import r0.h_2
import r0.i_2
import r0.n1_2
import r0.s_2
import s1.u1_2

/**
 * The contentColor default is computed from containerColor, so passing only containerColor also
 * changes the default content color.
 */
@Composable
fun card(
    modifier: Modifier = Modifier,
    containerColor: u1_2 = n1_2.a().n(),
    contentColor: u1_2 = s_2.b(containerColor),
    elevation: Float = h_2.c(),
    padding: q0_2 = h_2.b(),
    content: @Composable z0_2.() -> Unit
) {
    // Arguments are passed by position, so this order must match the parameter order of i_2.c.
    i_2.c(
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
    content: @Composable z0_2.() -> Unit = ContentSlots.content,
    containerColor: u1_2 = n1_2.a().n(),
    contentColor: u1_2 = s_2.b(containerColor),
    elevation: Float = h_2.c()
) {
    i_2.e(
        title,
        modifier,
        text,
        content,
        containerColor,
        contentColor,
        elevation
    )
}

package app.apollo.ui

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import d0.o_2
import d3.h_2
import resourceids.DrawableIds
import resourceids.StringIds
import w0.b1_2
import w0.k_2
import w0.l_2
import w0.n_2
import w0.p0_2

@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The first padding value drops from 21 to 12 when checked, the only state in which the
    // 18-size tick is drawn.
    val contentPadding = f_2.b(
        h_2(if (checked) 12f else 21f),
        h_2(10f),
    )
    // default button colors with the container and content colors replaced
    val colors = k_2.d(
        l_2.a.a(),
        checkboxColor(checked),
        checkmarkColor(checked),
        0L,
        0L,
        12,
        null
    )

    n_2.a(
        onClick = { toggleChecked(onCheckedChange, checked) },
        modifier = modifier,
        colors = colors,
        contentPadding = contentPadding,
        content = {
            if (checked) {
                p0_2.a(
                    m2.c_2.d(DrawableIds.ic_tick_small),
                    m2.f_2.a(StringIds.checked),
                    g_2.p(Modifier, h_2(18f))
                )
            }
            content()
        }
    )
}

/**
 * Never stores the state itself, so the caller must update checked or the control will not change.
 */
fun toggleChecked(
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean
) {
    onCheckedChange(!checked)
}

/**
 * Picks one of four colors from checked and o_2.a(). o_2.a() is read on every call.
 */
@Composable
fun checkboxColor(checked: Boolean): Long {
    return if (checked) {
        if (o_2.a()) {
            b1_2.a.a().E()
        } else {
            b1_2.a.a().F()
        }
    } else if (o_2.a()) {
        b1_2.a.a().N()
    } else {
        b1_2.a.a().Q()
    }
}

@Composable
fun checkmarkColor(checked: Boolean): Long {
    return if (checked) {
        b1_2.a.a().J()
    } else {
        b1_2.a.a().y()
    }
}

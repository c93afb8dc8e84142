package onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.a_2
import app.resources.R
import h0.c_2
import m1.b_2
import m2.d_2

@Composable
fun IconTextLayout(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children are tagged "icon" and "text" so IconTextMeasurePolicy can find them. Renaming a tag
    // leaves that child unmeasured and unplaced.
    Layout(
        content = {
            Box(
                modifier = a_2.b(Modifier, "icon"),
                contentAlignment = b_2.a.o(),
            ) {
                icon()
            }
            Box(
                modifier = a_2.b(Modifier, "text"),
                contentAlignment = b_2.a.o(),
            ) {
                text()
            }
        },
        modifier = modifier,
        measurePolicy = remember { IconTextMeasurePolicy }
    )
}

@Composable
fun IconTextContentLayout(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = g_2.f(modifier),
        verticalArrangement = c_2.a.g(),
        horizontalAlignment = b_2.a.g()
    ) {
        // weight(1f) gives this block all the height that content leaves over. Content keeps its
        // own height below it.
        IconTextLayout(
            icon = icon,
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(
                    vertical = d_2.a(R.dimen.onboarding_margin_vertical)
                )
        )
        content()
    }
}

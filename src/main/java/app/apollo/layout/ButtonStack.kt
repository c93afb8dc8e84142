package app.apollo.layout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Stacks a page's buttons one above the other, centred. */
@Composable
fun ButtonStack(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, content = content)

/*
 * Switches the same content between two layouts according to the width the parent offers.
 * BoxWithConstraints exposes the incoming maxWidth, and the content lambda is placed either in a
 * vertically scrolling column or in a row that does not scroll.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The width parameter is only a threshold compared against maxWidth, and the comparison is
 * inclusive: with the default 100.dp, a 100dp slot gets the column and an 80dp slot gets the row.
 */
@Composable
fun ResponsiveBox(
    modifier: Modifier = Modifier,
    width: Dp = 100.dp,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // Wide enough: stack content in a scrollable column, otherwise lay it out in a row
        if (maxWidth >= width) {
            // The scroll state is remembered inside this branch, so it is discarded when the width
            // drops below the threshold and starts again at the top when the column returns.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
            }
        } else {
            // The row is not scrollable and centers its children vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
        }
    }
}

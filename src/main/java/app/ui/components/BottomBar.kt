/*
 * Builds bottom navigation items. Each item is an icon button that takes an equal weighted share
 * of its row. Its content is a custom layout that stacks the icon above a centered, caption-styled
 * label. The layout finds both children by layout id, then placeLabelAndIcon positions them from
 * the bottom of the maximum height using one shared vertical padding.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** An item within a bottom navigation bar. */
@Composable
fun RowScope.BottomBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier.weight(1f), enabled = selected) {
        IconLabelContent(icon) {
            ProvideTextStyle(MaterialTheme.typography.caption.copy(textAlign = TextAlign.Center), label)
        }
    }
}

@Composable private fun IconLabelContent(icon: @Composable () -> Unit, label: @Composable () -> Unit) {
    Layout(
        content = {
            Box(Modifier.layoutId("icon")) { icon.invoke() }
            Box(Modifier.layoutId("label").padding(horizontal = LabelHorizontalPadding)) { label.invoke() }
        },
    ) { measurables, constraints ->
        val iconPlaceable = measurables.first { it.layoutId == "icon" }.measure(constraints)
        // The label's minimum height is dropped so it keeps its own height instead of being
        // stretched to the incoming minimum, while the icon keeps the full constraints.
        val labelPlaceable = measurables.first { it.layoutId == "label" }.measure(constraints.copy(minHeight = 0))
        placeLabelAndIcon(labelPlaceable, iconPlaceable, constraints)
    }
}

/** Places the label on the bottom padding line and the icon above it, both centered horizontally. */
private fun MeasureScope.placeLabelAndIcon(
    labelPlaceable: Placeable,
    iconPlaceable: Placeable,
    constraints: Constraints,
): MeasureResult {
    val height = constraints.maxHeight
    val labelBaseline = labelPlaceable[LastBaseline]
    val verticalPadding = ItemVerticalPadding.roundToPx()
    // This puts the label's last baseline one padding above the bottom, and the icon's bottom edge
    // two paddings above it. For example, with 12px padding, height 56, icon 24 and baseline 14,
    // labelY is 30 and iconY is 8.
    val labelY = height - labelBaseline - verticalPadding
    val iconY = height - verticalPadding * 2 - iconPlaceable.height
    // The width is that of the wider child, and the narrower one is shifted by half the
    // difference. For example, a label of 60 and an icon of 24 give iconX 18.
    val maxWidth = maxOf(labelPlaceable.width, iconPlaceable.width)
    val labelXOffset = (maxWidth - labelPlaceable.width) / 2
    val iconXOffset = (maxWidth - iconPlaceable.width) / 2

    return layout(maxWidth, height) {
        labelPlaceable.place(labelXOffset, labelY)
        iconPlaceable.place(iconXOffset, iconY)
    }
}

private val LabelHorizontalPadding: Dp = 12.dp
private val ItemVerticalPadding: Dp = 12.dp

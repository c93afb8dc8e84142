/*
 * Lays out a header row with a title slot, an optional secondary slot and an optional trailing
 * actions slot. The title and secondary line stack in a column that fills the width not taken by
 * actions. The row is vertically centred with a 48dp minimum height. Each edge gets a default
 * horizontal inset that the caller can turn off.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TitleRow(
    modifier: Modifier = Modifier,
    navigation: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    hasLeadingSpace: Boolean = false,
    hasTrailingSpace: Boolean = false,
    title: @Composable () -> Unit
) {
    // A true flag removes that side's inset: hasLeadingSpace true gives 0dp start padding and
    // false gives 16dp; the trailing side gives 0dp or 12dp the same way.
    val leadingMargin = if (hasLeadingSpace) 0.dp else 16.dp
    val trailingMargin = if (hasTrailingSpace) 0.dp else 12.dp

    Row(
        modifier = modifier
            .padding(start = leadingMargin, end = trailingMargin)
            .sizeIn(minHeight = 48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this column all width left after actions and pushes actions to the end.
        // The 4dp gap appears only when navigation is drawn below the title.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            ProvideTextStyle(MaterialTheme.typography.h6) {
                title()
            }
            // Secondary line is drawn with reduced content alpha and its own text style
            if (navigation != null) {
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    ProvideTextStyle(MaterialTheme.typography.body2) {
                        navigation()
                    }
                }
            }
        }

        // Actions are measured at their own width after the weighted column, and null draws
        // nothing.
        actions?.invoke()
    }
}

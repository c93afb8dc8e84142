/*
 * Composables that feed content into IconTextMeasurePolicy. IconTextLayout wraps the icon and text
 * slots in boxes tagged with the ids that the policy looks up. IconTextContentLayout places that
 * layout in a full-width column and gives it all the height the trailing content does not use.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.dimensionResource
import app.R

@Composable
fun IconTextLayout(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The "icon" and "text" ids must match the ones IconTextMeasurePolicy searches for. A child
    // with any other id is never measured or placed.
    Layout(
        content = {
            Box(
                modifier = Modifier.layoutId("icon"),
                contentAlignment = Alignment.Center,
            ) {
                icon()
            }
            Box(
                modifier = Modifier.layoutId("text"),
                contentAlignment = Alignment.Center,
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
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) bounds this layout's maximum height to the column space left after content.
        // The icon is then centred within that region.
        IconTextLayout(
            icon = icon,
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(
                    vertical = dimensionResource(R.dimen.onboarding_margin_vertical)
                )
        )
        content()
    }
}

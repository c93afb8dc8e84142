/*
 * Sends Live and Breaking teasers to StatusLabel; every other tag, and a null tag, goes to
 * showTeaserContent.
 */
package app.ui.animation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.teaser2.TeaserState

@Composable
fun showTeaser(state: TeaserState, modifier: Modifier = Modifier) = when (state.tag) {
    TeaserTag.Live, TeaserTag.Breaking -> StatusLabel(state, modifier)
    else -> showTeaserContent(state, modifier)
}

/*
 * Draws one 8 dp circle per page, spaced 8 dp apart; the circle for pagerState.currentPage uses
 * the primary colour and every other circle uses onSurface at 30% alpha.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A row of [pageCount] dots under a pager; the dot of the current page is filled. */
@Composable
fun PagerIndicator(pagerState: PagerState, pageCount: Int, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The count comes from the caller rather than the pager, so a currentPage outside 0 until
        // pageCount leaves every dot dimmed.
        repeat(pageCount) { page ->
            val color = if (page == pagerState.currentPage) MaterialTheme.colorScheme.primary
            else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f)
            Box(Modifier.size(8.dp).background(color, CircleShape))
        }
    }
}

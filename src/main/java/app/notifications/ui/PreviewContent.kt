/*
 * Shows the notifications content in a vertical scroller whose edges fade over 48 dp into the
 * surface color. Both modifiers share one scroll state, so the fade follows the scroll position.
 */
package app.notifications.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.fadingedge.verticalFadingEdge

object PreviewContent {

    @Composable
    fun content() {
        val scrollState = rememberScrollState()
        NotificationsContent(
            modifier = Modifier
                .verticalFadingEdge(
                    scrollState = scrollState,
                    length = 48.dp,
                    edgeColor = MaterialTheme.colorScheme.surface,
                )
                .verticalScroll(scrollState)
        )
    }

}

/*
 * Hosts screen content in a Box and, whenever the navigator has a visible entry, draws that
 * entry's sheet content over it; while the entry is null, only the content shows.
 */
package app.navigation6

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

@Composable
fun NavigatorHost(
    navigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    Box(modifier = modifier) {
        content()

        val entry by navigator.visibleEntries.collectAsState(null)
        entry?.let {
            navigator.sheetContent(it)
        }
    }
}

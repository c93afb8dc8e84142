package app.topappbar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A top bar without a title: the back button, then the navigation content (such as the logo) at the
 * start, and the actions at the end.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApolloTopAppBar(
    modifier: Modifier = Modifier,
    navigationContent: @Composable () -> Unit = {},
    backContent: @Composable () -> Unit = {},
    actionsContent: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                backContent()
                navigationContent()
            }
        },
        actions = actionsContent,
    )
}

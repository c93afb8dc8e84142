/*
 * Wraps the Material 3 TopAppBar, which is marked experimental and so needs the opt-in. The
 * parameters map onto it by role rather than by name: topBar becomes the title, bottomBar the
 * navigation icon and content the actions, each defaulting to a TopAppBarContent member.
 */
package app.topappbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ScaffoldContent(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = { TopAppBarContent.titleDefault() },
    bottomBar: @Composable () -> Unit = { TopAppBarContent.navigationIconDefault() },
    content: @Composable RowScope.() -> Unit = { with(TopAppBarContent) { actionsDefault() } },
) {
    TopAppBar(
        title = topBar,

        modifier = modifier,

        navigationIcon = bottomBar,

        actions = content,
    )
}

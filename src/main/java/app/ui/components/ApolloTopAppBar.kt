package app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's top bar: a Material 3 top app bar with title, navigation and action slots.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ApolloTopAppBar(
    title: @Composable () -> Unit = {},
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(title = title, modifier = modifier, navigationIcon = navigationIcon, actions = actions)
}

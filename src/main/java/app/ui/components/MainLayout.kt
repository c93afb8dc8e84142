package app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

/**
 * A screen's frame: the top bar above the content, and the snackbars of [scaffoldState]'s host.
 */
@Composable
fun MainLayout(
    scaffoldState: ScaffoldState,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(scaffoldState = scaffoldState, topBar = topBar, content = content)
}

/**
 * A top bar with its title centred and the leading icon (such as a back button) at the start.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenteredRegularScreenTopBar(
    title: @Composable () -> Unit,
    leadingIconContent: @Composable () -> Unit,
) {
    CenterAlignedTopAppBar(title = title, navigationIcon = leadingIconContent)
}

/*
 * Forwards a screen's layout slots to Material 3's Scaffold. themedContent passes its three slot
 * lambdas straight through as top bar, bottom bar and snackbar host, and ApolloScaffold is the
 * same call under Scaffold's own parameter names.
 */
package app.apollo.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun themedContent(
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    secondPlaceholder: @Composable () -> Unit = {},
    thirdPlaceholder: @Composable () -> Unit = {},
    windowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit
) {
    // The first lambda becomes the top bar, the second the bottom bar and the third the snackbar
    // host; omitted slots default to empty composables and draw nothing.
    Scaffold(
        modifier = modifier,
        topBar = placeholder,
        bottomBar = secondPlaceholder,
        snackbarHost = thirdPlaceholder,
        contentWindowInsets = windowInsets,
        content = content
    )
}

/**
 * [themedContent] under the slot names of Material's Scaffold.
 */
@Composable
fun ApolloScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit
) = themedContent(modifier, topBar, bottomBar, snackbarHost, contentWindowInsets, content)

/*
 * Shows one of three composable slots depending on the LoadState variant, and only the Loaded
 * branch receives the data.
 */
package app.ui.state

import androidx.compose.runtime.Composable
import app.loadstate.LoadState

@Composable
fun <T> AsyncContent(
    state: LoadState<T>,
    onLoading: @Composable () -> Unit,
    onError: @Composable () -> Unit,
    content: @Composable (data: T) -> Unit,
) = when (state) {
    is LoadState.Loading -> onLoading()
    is LoadState.Error -> onError()
    is LoadState.Loaded -> content(state.data)
}

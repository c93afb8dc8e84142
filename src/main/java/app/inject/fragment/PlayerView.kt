/*
 * Shows a media3 PlayerView inside Compose with its built-in controller turned off, and draws the
 * caller's controls on top of it in the same Box. The created view is kept in remembered state so
 * that a lifecycle observer can forward ON_RESUME and ON_PAUSE to it. The observer is added when
 * the composable enters composition and removed on dispose.
 */
package app.inject.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun PlayerScreen(
    player: Player?,
    modifier: Modifier = Modifier,
    resizeMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIT,
    controls: @Composable () -> Unit,
) {
    // Null until the AndroidView factory runs, so lifecycle events that arrive before then are
    // skipped by the safe calls.
    val playerView = remember { mutableStateOf<PlayerView?>(null) }

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    val lifecycleEventObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                playerView.value?.onResume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                playerView.value?.onPause()
            }

            else -> {}
        }
    }

    // Keyed on the lifecycle, so a new owner's lifecycle gets the observer registered again.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleEventObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleEventObserver)
        }
    }

    Box(modifier = modifier) {
        AndroidView(
            factory = { context ->
                PlayerView(context).apply {
                    useController = false
                    this.resizeMode = resizeMode
                    playerView.value = this
                }
            },
            modifier = Modifier.align(Alignment.Center),
            update = {
                it.player = player
            },
        )
        controls()
    }
}

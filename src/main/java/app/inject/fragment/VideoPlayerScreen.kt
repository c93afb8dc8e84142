/*
 * Shows a video player held by VideoPlayerViewModel full screen. It collects the player, writes
 * the playing and muted state back into the view model, and hides the system bars while shown.
 * Each side effect is scoped with DisposableEffect, so it is undone when it leaves composition.
 * The screen stays on only while playing, a lifecycle observer pauses on ON_PAUSE, and the system
 * bars come back on dispose. A back press pauses while playing, and the fullscreen toggle
 * navigates up.
 */
package app.inject.fragment

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
private fun SystemBarsEffect() {
    val systemUiController = rememberSystemUiController()

    DisposableEffect(systemUiController) {
        // The bars are hidden, but a swipe shows them for a moment.
        systemUiController.isSystemBarsVisible = false
        systemUiController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Only visibility is restored; the swipe behavior set above stays as it is.
        onDispose {
            systemUiController.isSystemBarsVisible = true
        }
    }
}

@Composable
private fun KeepScreenOn() {
    // Prefers the dialog window when hosted in a dialog, otherwise the activity window. A null
    // window leaves the flag untouched.
    val window = findWindow()
    DisposableEffect(window) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

@Composable
fun VideoPlayerScreen(
    viewModel: VideoPlayerViewModel = viewModel(),
    navController: NavController
) {
    val player by viewModel.playbackState.collectAsStateWithLifecycle()
    val state = rememberPlayerState(player)

    // Keyed on the player, so each new player instance gets the saved view model values applied
    // once.
    LaunchedEffect(player) {
        player?.let {
            it.playWhenReady = viewModel.isAutoplayEnabled
            it.isMuted = viewModel.isFullscreen
        }
    }

    // Values are written back only while a player exists, so saved values are not replaced while
    // nothing is loaded.
    if (player != null) {
        // save autoplay state to viewmodel
        LaunchedEffect(state.isPlaying) {
            viewModel.isAutoplayEnabled = state.isPlaying
        }

        // save mute state to viewmodel
        LaunchedEffect(state.isMuted) {
            viewModel.isFullscreen = state.isMuted
        }
    }

    // pause player on background
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on player and lifecycle, so the observer always pauses the current player. It is
    // re-registered when either changes and removed on dispose.
    DisposableEffect(player, lifecycle) {
        val eventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                player?.pause()
            }
        }

        lifecycle.addObserver(eventObserver)

        onDispose {
            lifecycle.removeObserver(eventObserver)
        }
    }

    // These effects stay in composition only while playing. When playback stops, disposal clears
    // the keep-screen-on flag, and back presses are no longer intercepted.
    if (state.isPlaying) {
        KeepScreenOn()

        // pause when back pressed
        BackHandler {
            player?.pause()
        }
    }

    // hide system bars
    SystemBarsEffect()

    Surface {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // In landscape the player fills the box; in portrait it fills the width and is
            // centered.
            val modifier = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Modifier.fillMaxSize()
            } else {
                Modifier.fillMaxWidth()
            }
            FullscreenVideoPlayer(
                videoPlayer = player,
                playerState = state,
                modifier = modifier,
                onFullscreenToggle = {
                    navController.navigateUp()
                }
            )
        }
    }
}

@Composable
private fun findWindow(): Window? =
    (LocalView.current.parent as? DialogWindowProvider)?.window
        ?: LocalView.current.context.findWindow()

/**
 * Walks the ContextWrapper chain to the Activity, and returns null if none is found.
 */
private tailrec fun Context.findWindow(): Window? =
    when (this) {
        is Activity -> window
        is ContextWrapper -> baseContext.findWindow()
        else -> null
    }

/*
 * Wraps a Media3 PlayerView in Compose and keeps it in step with the surrounding lifecycle,
 * accessibility settings and mute state. The factory inflates the view once and stores it in
 * shared state so the lifecycle observer can forward resume and pause. The update block re-runs on
 * recomposition, rebinding the player, the controller timeout, the mute button and, when the view
 * fills its grandparent, the control positions.
 */
package app.inject.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.getSystemService
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import app.resources.DrawableIds
import app.resources.Layout
import app.resources.StringResources
import app.resources.ViewIds
import kotlin.math.ceil

@Composable
fun FullscreenVideoPlayer(
    videoPlayer: Player?,
    playerState: PlayerState = rememberPlayerState(videoPlayer),
    modifier: Modifier = Modifier,
    onFullscreenToggle: () -> Unit = {},
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Holds the inflated view so the lifecycle observer, created outside AndroidView, can reach
    // it; it stays null until the factory runs.
    val playerViewState = remember {
        mutableStateOf<PlayerView?>(null)
    }
    // Re-registers when the lifecycle object changes and removes the observer on dispose so no
    // stale observer keeps the view alive.
    DisposableEffect(lifecycleOwner.lifecycle) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    playerViewState.value?.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    playerViewState.value?.onPause()
                }

                else -> {
                    /* no op */
                }
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val accessibilityManager = LocalContext.current.getSystemService<AccessibilityManager>()
    // Auto-hide starts on unless touch exploration is enabled, and a missing AccessibilityManager
    // counts as off; the listener flips the value whenever the setting changes, which recomposes
    // and re-runs update.
    val controllerAutoHide by produceState(
        initialValue = accessibilityManager?.isTouchExplorationEnabled != true
    ) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled: Boolean ->
            value = !enabled
        }

        accessibilityManager?.addTouchExplorationStateChangeListener(listener)

        awaitDispose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
    }

    AndroidView(
        factory = { context ->
            val playerView = LayoutInflater.from(context)
                .inflate(Layout.view_fullscreen_video_player, null) as PlayerView

            playerView.hideController()
            playerView.setFullscreenButtonClickListener {
                onFullscreenToggle()
            }

            playerViewState.value = playerView
            playerView
        },
        modifier = modifier,
        update = { playerView ->
            playerView.player = videoPlayer

            // Override the minimum control lifespan if autohide is disabled by accessibility
            playerView.controllerShowTimeoutMs = if (controllerAutoHide) {
                // With auto-hide, controls disappear after 5 seconds; otherwise the largest Int
                // keeps them visible for screen-reader users.
                5_000
            } else {
                Int.MAX_VALUE
            }

            playerView.setMuteButtonListener {
                // Toggles from the remembered state rather than the player; when videoPlayer is
                // null the click does nothing.
                videoPlayer?.isMuted = !playerState.isMuted
            }
            playerView.updateMuteButton(isMuted = playerState.isMuted)

            // if the PlayerView is full height, move the controls from the bottom
            if (playerView.isMaxHeight) {
                // Both views come from the inflated layout and are cast to ConstraintLayout
                // params, so the layout must place them directly in a ConstraintLayout.
                val progressBar = playerView.findViewById<DefaultTimeBar>(ViewIds.exo_progress)
                val bottomGuideline = playerView.findViewById<Guideline>(ViewIds.bottom_guideline)

                val progressParams =
                    progressBar.layoutParams as ConstraintLayout.LayoutParams
                // Lifts the time bar 20 dp off the bottom; at density 2.0 that is 40 px.
                progressParams.bottomMargin = playerView.context.dpToPx(20)
                progressBar.layoutParams = progressParams

                // fix the position of the guideline
                val guidelineParams =
                    bottomGuideline.layoutParams as ConstraintLayout.LayoutParams
                // Fixes the guideline 65 dp from the bottom edge; at density 1.75 that is 113.75
                // rounded up to 114 px.
                guidelineParams.guideEnd = playerView.context.dpToPx(65)
                bottomGuideline.layoutParams = guidelineParams
            }
        }
    )
}

/**
 * Converts dp to px.
 */
private fun Context.dpToPx(dp: Int): Int {
    // Rounds up, so any fractional pixel becomes a whole one: 20 dp at density 1.5 gives 30, and
    // 65 dp at 2.75 gives 178.75, which becomes 179.
    return ceil(dp * resources.displayMetrics.density).toInt()
}

/**
 * Checks if the player view and its grandparent view are exactly the same height.
 */
private val PlayerView.isMaxHeight: Boolean
    get() {
        // A height of 0 means the view is not yet measured, so both heights must be non-zero; for
        // example, 800 and 800 gives true, while 0 for either view, or a missing grandparent,
        // gives false.
        return height != 0 &&
                (parent as? View)?.let { (it.parent as? View)?.height }?.takeIf { it != 0 } == height
    }

/**
 * Sets up the mute button.
 */
private fun PlayerView.setMuteButtonListener(listener: View.OnClickListener) {
    findViewById<ImageButton>(ViewIds.mute_button).setOnClickListener(listener)
}

/**
 * Updates the mute button.
 */
private fun PlayerView.updateMuteButton(isMuted: Boolean) {
    val muteButton = findViewById<ImageButton>(ViewIds.mute_button)
    // Icon and description show the current state and the action, so a muted player announces the
    // unmute action.
    if (isMuted) {
        muteButton.setImageResource(DrawableIds.ic_video_player_mute_on)
        muteButton.contentDescription = context.getString(StringResources.video_player_unmute_content_description)
    } else {
        muteButton.setImageResource(DrawableIds.ic_video_player_mute_off)
        muteButton.contentDescription = context.getString(StringResources.video_player_mute_content_description)
    }
}

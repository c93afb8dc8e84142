package app.richmedia

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.getSystemService
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import app.inject.fragment.PlayPauseButton
import app.inject.fragment.PlayerScreen
import app.inject.fragment.PlayerState
import app.inject.fragment.RequestAudioFocus
import app.inject.fragment.TeaserVideoControls
import app.inject.fragment.TopStoriesVideoViewModel
import app.inject.fragment.isMuted
import app.inject.fragment.rememberPlayerState
import app.preferences.AutoPlaySetting
import app.resources.DrawableIds
import app.resources.StringResources
import app.teaser.MediaContent
import app.teaser.TeaserViewData
import app.teaser.isVerticalVideo
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import theme2.ThemeContent

/**
 * This composable is responsible for handling video playback state,
 * autoplay settings, accessibility features, and audio focus for teasers that
 * contain video content. It uses a ViewModel to get the video player and its
 * state and then passes this information to either render a video player or a
 * static poster image (optionally with a play button) depending on the
 * current state and settings.
 */

// Dummy callback function for the first toggle.
private fun ignoreFirstToggle(value: Boolean) {}

// Dummy callback function for the second toggle.
private fun ignoreSecondToggle(value: Boolean) {}

/**
 * A composable that displays a video player or a static poster for a teaser,
 * handling autoplay, mute state, and accessibility settings.
 *
 * @param viewModel The ViewModel responsible for managing video playback.
 * @param teaserViewData The data model for the teaser, containing video content and metadata.
 * @param enabled A boolean to control whether the video can be played.
 * @param showControls A boolean to determine if video controls should be displayed.
 * @param modifier The modifier to be applied to the layout.
 * @param onFirstToggled A callback function triggered when the player's playing state changes.
 * @param onSecondToggled A callback function triggered when the mute state changes.
 */
@Composable
fun TeaserVideoContainer(
    viewModel: TopStoriesVideoViewModel = hiltViewModel(),
    teaserViewData: TeaserViewData,
    enabled: Boolean = true,
    showControls: Boolean = false,
    modifier: Modifier = Modifier,
    onFirstToggled: (Boolean) -> Unit = ::ignoreFirstToggle,
    onSecondToggled: (Boolean) -> Unit = ::ignoreSecondToggle,
) {
    if (enabled) {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // Wrapping the callbacks lets the long-running effects below always call the latest
        // lambdas without restarting when the caller passes new ones.
        val rememberOnFirstToggled by rememberUpdatedState(onFirstToggled)
        val rememberOnSecondToggled by rememberUpdatedState(onSecondToggled)

        val autoplayPolicy by viewModel.autoplayOption.collectAsStateWithLifecycle()
        // The flow is fetched again only when the teaser id changes. Until it emits, the player is
        // null and the poster is shown.
        val player by remember(teaserViewData.id) { viewModel.getPlayerFor(teaserViewData.id) }
            .collectAsStateWithLifecycle(null)
        val playerState = rememberPlayerState(player)
        val playBackState = rememberTeaserVideoViewState(player, playerState, autoplayPolicy)

        // Effect to handle changes in the player's playing state.
        // It calls the `onFirstToggled` callback with the negated playing state.
        LaunchedEffect(playerState) {
            // Only changes reach the callback. The initial isPlaying value is dropped, so
            // composing or recomposing never fires it. The callback gets the negated value, so it
            // receives true when playback stops.
            snapshotFlow { playerState.isPlaying }
                .distinctUntilChanged()
                .drop(1)
                .filter {
                    // Play/pause flips are reported only while the player is READY and the screen
                    // is RESUMED. A stop caused by buffering, reaching the end, or leaving the
                    // screen is therefore not reported.
                    playerState.playbackState == Player.STATE_READY &&
                        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                }
                .collect {
                    rememberOnFirstToggled(!it)
                }
        }

        // Effect to handle changes in the player's mute state.
        // It calls the `onSecondToggled` callback with the current mute state.
        LaunchedEffect(playerState) {
            // As with isPlaying, the initial mute value is dropped, so only later mute changes
            // reach the callback, with the new value passed as-is.
            snapshotFlow { playerState.isMuted }
                .distinctUntilChanged()
                .drop(1)
                .collect {
                    rememberOnSecondToggled(it)
                }
        }
        // Focus is requested only while playback is audible. The block handed to RequestAudioFocus
        // mutes the player rather than pausing it.
        if (playerState.isPlaying && !playerState.isMuted) {
            RequestAudioFocus {
                player?.isMuted = true
            }
        }

        // The `when` expression handles the different states of video playback.
        when (playBackState) {
            is TeaserViewState.PlayerState -> {
                // This is keyed on the player, so each new player instance starts playing muted.
                // Because autoplay is always muted, the audio focus request below only happens
                // once the user unmutes.
                LaunchedEffect(player) {
                    player?.let { player ->
                        player.playWhenReady = true
                        player.isMuted = true
                    }
                }
                PlayerScreen(
                    player = player,
                    modifier = modifier,
                    resizeMode = when {
                        // Vertical videos are zoomed to fill the frame only when controls are
                        // shown. Everything else is fitted, leaving bars where the ratios differ.
                        showControls && teaserViewData.isVerticalVideo() -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    },
                ) {
                    TeaserVideoControls(
                        player = player,
                        overlay = showControls,
                        playerState = playerState,
                    )
                }
            }
            is TeaserViewState.PosterState -> {
                when {
                    showControls -> {
                        TeaserEndCard(
                            teaserViewData = teaserViewData,
                            modifier = modifier,
                        )
                    }
                    else -> {
                        TeaserPlayButtonOverlay(
                            teaserViewData = teaserViewData,
                            replay = playBackState.replay,
                            modifier = modifier,
                        )
                    }
                }
            }
        }
    } else { // Not enabled: show static image with overlay fallback
        // Without enabled, no player is requested or observed. The overlay always shows the
        // "watch" label and the play icon, never the replay ones.
        when {
            showControls -> {
                TeaserEndCard(
                    teaserViewData = teaserViewData,
                    modifier = modifier,
                )
            }
            else -> {
                TeaserPlayButtonOverlay(
                    teaserViewData = teaserViewData,
                    modifier = modifier,
                )
            }
        }
    }
}

/**
 * A composable that displays a static image of a video thumbnail with a play or replay overlay.
 *
 * @param teaserViewData The data model for the teaser, containing the poster image and metadata.
 * @param replay A boolean indicating whether to show a replay icon instead of a play icon.
 * @param modifier The modifier to be applied to the layout.
 */
@Composable
private fun TeaserPlayButtonOverlay(
    teaserViewData: TeaserViewData,
    replay: Boolean = false,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        teaserViewData.images.let { imageData ->
            CardRenderer.renderCard(
                image = imageData.feature,
                contentScale = when {
                    teaserViewData.isVerticalVideo() -> ContentScale.FillWidth
                    else -> ContentScale.Fit
                },
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .aspectRatio(
                        imageData.feature?.aspectRatio ?: (16 / 9f),
                    ),
                contentDescription = imageData.altText?.let { desc ->
                    stringResource(StringResources.a11y_image_prefix, desc)
                },
            )
        }
        showLabel(
            label = stringResource(
                when {
                    // The replay label and the restart icon go together. Both come from
                    // PosterState.replay, which is true only after STATE_ENDED.
                    replay -> StringResources.label_replay
                    else -> StringResources.label_watch
                },
            ),
            duration = (teaserViewData.richMedia as? MediaContent.VideoMedia)
                ?.duration?.toInt(),
            isLive = teaserViewData.isLabelled,
            icon = {
                Icon(
                    painter = painterResource(
                        when {
                            replay -> DrawableIds.ic_restart
                            else -> DrawableIds.ic_play
                        },
                    ),
                    modifier = Modifier.size(24.dp),
                    contentDescription = null,
                )
            },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 24.dp),
        )
    }
}

/**
 * A composable for displaying a static poster image with a duration indicator,
 * used when controls are shown.
 *
 * @param teaserViewData The data model for the teaser, containing the poster image and duration.
 * @param modifier The modifier to be applied to the layout.
 */
@Composable
private fun TeaserEndCard(
    teaserViewData: TeaserViewData,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        teaserViewData.images.let { imageData ->
            CardRenderer.renderCard(
                image = imageData.feature,
                contentScale = when {
                    // On the end card, vertical posters are cropped to fill. In the overlay they
                    // fill the width instead, and landscape posters are fitted in both.
                    teaserViewData.isVerticalVideo() -> ContentScale.Crop
                    else -> ContentScale.Fit
                },
                modifier = Modifier.fillMaxSize(),
                contentDescription = imageData.altText?.let { desc ->
                    stringResource(StringResources.a11y_image_prefix, desc)
                },
            )
        }
        ThemeContent {
            // The button is shown for its duration display only. With enabled = false it takes no
            // input, and the playing flag is fixed.
            PlayPauseButton(
                controlsVisible = true,
                isPlaying = true,
                position = (teaserViewData.richMedia as? MediaContent.VideoMedia)
                    ?.duration?.toInt()?.times(1000L),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
            )
        }
    }
}

/**
 * Sealed class to represent the possible playback states of a teaser.
 */
private sealed class TeaserViewState {
    /**
     * Represents the state where the video player is displayed.
     */
    data object PlayerState : TeaserViewState()

    /**
     * Represents the state where the poster image is displayed.
     * @param replay A boolean indicating if the replay icon should be shown.
     */
    data class PosterState(val replay: Boolean = false) : TeaserViewState()
}

/**
 * remember a Compose state of [TeaserViewState] representing the teaser media UI state.
 *
 * The state is derived from availability of a player, its playback state, user accessibility
 * preferences and the configured autoplay policy.
 *
 * Rules applied (in order):
 * - If no player is available show poster
 * - If playback has ended (Player.STATE_ENDED) show poster with replay hint
 * - If touch exploration is active (screen reader) avoid autoplay (show poster)
 * - Apply autoplay policy: AUTOPLAY_ALL autoplay always, NONE never, WIFI only on wifi
 *
 * @param player current player for the teaser (nullable)
 * @param playerState observed player state used to determine if playback ended
 * @param autoplayPolicy autoplay preference from settings
 * @return TeaserViewState indicating which UI to show
 */
@Composable
private fun rememberTeaserVideoViewState(
    player: Player?,
    playerState: PlayerState = rememberPlayerState(player),
    autoplayPolicy: AutoPlaySetting = AutoPlaySetting.AUTOPLAY_ALL,
): TeaserViewState {
    val context = LocalContext.current
    // Either system service may be null. Every use below is null-safe, defaulting to no screen
    // reader and no Wi-Fi.
    val accessibilityManager = context.getSystemService<AccessibilityManager>()
    val connectivityManager = context.getSystemService<ConnectivityManager>()

    // The initial value is read synchronously so the first frame already honours the screen
    // reader. The listener is removed when the state leaves composition. A missing
    // AccessibilityManager counts as touch exploration off.
    val isTouchExplorationEnabled by produceState(
        initialValue = accessibilityManager?.isTouchExplorationEnabled ?: false,
        accessibilityManager,
    ) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener {
            value = it
        }
        accessibilityManager?.addTouchExplorationStateChangeListener(listener)
        awaitDispose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
    }

    // This is recomputed only when one of these keys changes. The network is not observed, so
    // switching Wi-Fi on or off alone does not re-run the AUTOPLAY_WIFI check.
    return remember(
        player,
        playerState.playbackState,
        autoplayPolicy,
        connectivityManager,
        isTouchExplorationEnabled,
    ) {
        // Order matters. A missing player wins over everything. An ended video shows the replay
        // poster even when a screen reader is on. Only after that do accessibility and the
        // autoplay policy decide.
        when {
            player == null -> TeaserViewState.PosterState(replay = false)
            playerState.playbackState == Player.STATE_ENDED ->
                TeaserViewState.PosterState(replay = true)
            // Rule 3: User has a screen reader, do not autoplay.
            isTouchExplorationEnabled -> TeaserViewState.PosterState(replay = false)
            else -> when (autoplayPolicy) {
                AutoPlaySetting.AUTOPLAY_ALL -> TeaserViewState.PlayerState
                AutoPlaySetting.AUTOPLAY_WIFI -> {
                    // A missing ConnectivityManager is treated as "not on Wi-Fi", so playback
                    // falls back to the poster.
                    if (connectivityManager?.hasWifiTransport() == true) {
                        TeaserViewState.PlayerState
                    } else {
                        TeaserViewState.PosterState(replay = false)
                    }
                }
                AutoPlaySetting.AUTOPLAY_NONE -> TeaserViewState.PosterState(replay = false)
            }
        }
    }
}

/**
 * If there is no active network or no capabilities for it, this yields false rather than throwing.
 */
private fun ConnectivityManager.hasWifiTransport(): Boolean =
    getNetworkCapabilities(activeNetwork)?.hasTransport(
        NetworkCapabilities.TRANSPORT_WIFI,
    ) == true

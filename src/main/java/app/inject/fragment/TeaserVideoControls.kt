/*
 * Draws play/pause and mute controls for a media3 Player in Compose and wires their taps to that
 * player. TeaserVideoControls holds the shared state, which is the remaining time and the fade
 * flag, and passes it to one of two layouts: a full-size overlay or a single bar. Both layouts
 * reuse MuteButton and PlayPauseButton. One effect polls the player for remaining time while it
 * plays, and another dims the controls three seconds after they are shown. The buttons only
 * display state and report taps, and every player call is made inside TeaserVideoControls.
 */
package app.inject.fragment

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.resources.StringResources
import androidx.media3.common.Player
import kotlinx.coroutines.delay
import theme2.ThemeContent
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Lays out the controls over the video, with mute at the top right and play/pause along the
 * bottom. Each sits on a 30 percent black gradient that fades toward the middle. It takes no
 * player and only forwards the state and callbacks it receives.
 */
@Composable
internal fun ControlsOverlay(isPlaying: Boolean, controlsVisible: Boolean, muted: Boolean, position: Long?, onPauseToggle: () -> Unit, onMuteToggle: () -> Unit,) {
    ThemeContent {
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // Arrangement.Absolute.Right keeps the mute button at the right edge even in
                // right-to-left layouts, unlike End.
                Row(
                    modifier = Modifier.fillMaxWidth().background(
                        brush = Brush.verticalGradient(
                            colorStops = *arrayOf(
                                0f to Color.Black.copy(alpha = .3f),
                                1f to Color.Transparent,
                            ),
                        ),
                    ).padding(8.dp),
                    horizontalArrangement = Arrangement.Absolute.Right,
                ) {
                    MuteButton(muted = muted, onMuteToggle = onMuteToggle)
                }

                // The Box gives the Column a bounded height, so a weighted child makes the Column
                // take that whole height. This spacer then absorbs the leftover space and pushes
                // the second row to the bottom.
                Spacer(modifier = Modifier.weight(1f))

                // Full width, at bottom
                Row(
                    modifier = Modifier.fillMaxWidth().background(
                        brush = Brush.verticalGradient(
                            colorStops = *arrayOf(
                                0f to Color.Transparent,
                                1f to Color.Black.copy(alpha = .3f),
                            ),
                        ),
                    ).padding(8.dp),
                ) {
                    // controlsVisible only sets the pill's opacity here, so the button stays
                    // composed and clickable even when faded.
                    PlayPauseButton(
                        controlsVisible = controlsVisible,
                        isPlaying = isPlaying,
                        position = position,
                        modifier = Modifier,
                        onPauseToggle = onPauseToggle,
                    )
                }
            }
        }
    }
}

// Translucent pill background shared by the mute and play/pause buttons
@Composable
private fun getTimeTextColor(): Color =
    MaterialTheme.colors.surface.compositeOver(MaterialTheme.colors.onSurface).copy(alpha = .6f)

/**
 * Puts play/pause and mute side by side in one full-width row, spaced evenly, on a gradient that
 * is darkest at its top edge. TeaserVideoControls uses it when overlay is false.
 */
@Composable
internal fun ControlsBar(isPlaying: Boolean, controlsVisible: Boolean, muted: Boolean, position: Long?, onPauseToggle: () -> Unit, onMuteToggle: () -> Unit,) {
    ThemeContent {
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colorStops = *arrayOf(
                                0f to Color.Black.copy(alpha = .3f),
                                1f to Color.Transparent
                            ),
                        ),
                    )
                    .padding(8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                PlayPauseButton(
                    controlsVisible = controlsVisible,
                    isPlaying = isPlaying,
                    position = position,
                    modifier = Modifier,
                    onPauseToggle = onPauseToggle,
                )
                MuteButton(
                    muted = muted,
                    onMuteToggle = onMuteToggle,
                )
            }
        }
    }
}

/**
 * Round mute toggle whose icon, content description and click label all switch on muted, so the
 * announced action always names what the next tap does.
 */
@Composable
private fun MuteButton(
    muted: Boolean,
    onMuteToggle: () -> Unit,
) {
    // Clip comes before clickable, so the press ripple is cut to the pill shape.
    // RoundedCornerShape(50) means 50 percent corners. The 7 dp padding around a 13 dp icon gives
    // 27 dp, so the 32 dp minimum sets the size and the shape is a circle.
    Surface(
        modifier = Modifier
            .sizeIn(minWidth = 32.dp, minHeight = 32.dp)
            .clip(RoundedCornerShape(50))
            .clickable(
                onClickLabel = stringResource(
                    if (muted) StringResources.video_player_unmute_on_click_label
                    else StringResources.video_player_mute_on_click_label
                ),
                onClick = onMuteToggle,
            ),
        color = getTimeTextColor(),
        elevation = 0.dp,
    ) {
        // The tint makes the drawable follow the theme's onSurface colour, whatever colour the
        // resource itself has.
        Image(
            painter = painterResource(
                if (muted) {
                    DrawableIds.ic_volume_off
                } else {
                    DrawableIds.ic_volume_on
                }
            ),
            contentDescription = stringResource(
                if (muted) StringResources.video_player_unmute_content_description
                else StringResources.video_player_mute_content_description
            ),
            modifier = Modifier.padding(7.dp).size(13.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface),
        )
    }
}

/**
 * Pill that shows the play or pause icon and, when position is known, the remaining time as m:ss.
 * If no onPauseToggle is passed, the pill is display-only, with no click handling and no click
 * label.
 */
@Composable
internal fun PlayPauseButton(
    controlsVisible: Boolean,
    isPlaying: Boolean,
    position: Long?,
    modifier: Modifier = Modifier,
    onPauseToggle: (() -> Unit)? = null,
) {
    // Animates between 0.6 when the controls are shown and 0.2 when faded, so the fade eases
    // instead of jumping.
    val alpha by animateFloatAsState(if (controlsVisible) 0.6f else 0.2f)

    // The caller's modifier is applied first, ahead of the 74 by 32 dp minimum and the clip.
    var surfaceModifier = modifier
        .sizeIn(minWidth = 74.dp, minHeight = 32.dp)
        .clip(RoundedCornerShape(50))
    // The click label follows isPlaying, so it names pause while playing and play otherwise.
    if (onPauseToggle != null) {
        surfaceModifier = surfaceModifier.then(
            Modifier.clickable(
                onClickLabel = stringResource(
                    if (isPlaying) StringResources.video_player_pause_on_click_label
                    else StringResources.video_player_play_on_click_label
                ),
                onClick = onPauseToggle,
            )
        )
    }

    // copy replaces the 0.6 alpha from getTimeTextColor with the animated value; it does not
    // multiply the two.
    Surface(
        modifier = surfaceModifier,
        color = getTimeTextColor().copy(alpha = alpha),
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(
                    if (isPlaying) {
                        DrawableIds.exo_styled_controls_pause
                    } else {
                        DrawableIds.exo_styled_controls_play
                    }
                ),
                contentDescription = stringResource(
                    if (isPlaying) StringResources.video_player_pause_content_description
                    else StringResources.video_player_play_content_description
                ),
                modifier = Modifier.size(15.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.onSurface),
            )
            Spacer(modifier = Modifier.width(4.dp))
            if (position != null) {
                var remainingTextContentDescription: String
                // toComponents splits the duration into whole minutes, seconds and nanoseconds,
                // and minutes are not capped at 59. So 75 500 ms gives "1:15" and 3 725 000 ms
                // gives "62:05". The lambda runs once, in place, so the description var is
                // assigned before Text reads it.
                val timeString = position.toDuration(DurationUnit.MILLISECONDS).toComponents { minutes, seconds, _ ->
                    val formatted = "%01d:%02d".format(minutes, seconds)
                    // The spoken description receives minutes and seconds as separate arguments
                    // instead of the m:ss string.
                    remainingTextContentDescription = stringResource(
                        StringResources.video_player_duration_remaining_content_description,
                        minutes,
                        seconds,
                    )
                    formatted
                }
                // The semantics block attaches the longer description to the digits for
                // accessibility services.
                Text(
                    text = timeString,
                    modifier = Modifier
                        .padding(vertical = 2.dp)
                        .semantics { contentDescription = remainingTextContentDescription },
                    color = MaterialTheme.colors.onBackground,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.5.sp,
                )
            }
        }

    }
}

/**
 * Chooses the overlay or bar layout and holds the state both layouts share. overlay defaults to
 * false, which gives the bar. With a null player the controls still draw, but the callbacks do
 * nothing and the time stays hidden.
 */
@Composable
internal fun TeaserVideoControls(
    player: Player?,
    overlay: Boolean = false,
    playerState: PlayerState = rememberPlayerState(player),
) {
    // Remaining time, which PlayPauseButton reads as milliseconds. Null hides the time text, and
    // it starts null until the poll effect runs.
    var position by remember { mutableStateOf<Long?>(null) }
    // True means the controls show at alpha 0.6 and the fade timer runs; false means they are
    // dimmed to 0.2.
    var shouldFadeControls by remember { mutableStateOf(true) }

    // Both branches pass the same callbacks, so only the layout differs.
    if (overlay) {
        // Every play/pause tap first sets shouldFadeControls to true. That brightens the pill and
        // re-enters the fade branch below, which starts a new three-second timer.
        ControlsOverlay(
            isPlaying = playerState.isPlaying,
            controlsVisible = shouldFadeControls,
            muted = playerState.isMuted,
            position = position,
            onPauseToggle = {
                shouldFadeControls = true
                if (playerState.isPlaying) {
                    player?.pause()
                } else {
                    // 4: playback has ended
                    if (playerState.playbackState == 4) {
                        // After the end of playback, the tap seeks back to the default position
                        // instead of calling play.
                        player?.seekToDefaultPosition()
                    } else {
                        player?.play()
                    }
                }
            },
            onMuteToggle = {
                player?.isMuted = !playerState.isMuted
            },
        )
    } else {
        ControlsBar(
            isPlaying = playerState.isPlaying,
            controlsVisible = shouldFadeControls,
            muted = playerState.isMuted,
            position = position,
            onPauseToggle = {
                shouldFadeControls = true
                if (playerState.isPlaying) {
                    player?.pause()
                } else {
                    // 4: playback has ended
                    if (playerState.playbackState == 4) {
                        player?.seekToDefaultPosition()
                    } else {
                        player?.play()
                    }
                }
            },
            onMuteToggle = {
                player?.isMuted = !playerState.isMuted
            },
        )
    }

    // Refresh the remaining time every half second while playing
    LaunchedEffect(playerState.isPlaying) {
        // The effect is keyed on isPlaying, so it restarts on each play or pause change. When
        // paused, it reads the time once and stops, so pausing with 12 s left keeps showing
        // "0:12".
        while (true) {
            // With a null player this is null, which also clears position.
            val timeRemaining = player?.remaining()
            // -9223372036854775807 marks an unset time
            position = if (timeRemaining == -9223372036854775807L) null else timeRemaining
            // The check comes after the read, so a paused player still gets one fresh value.
            if (!playerState.isPlaying) {
                break
            }
            delay(1.seconds / 2)
        }
    }

    // The effect exists only while the flag is true. When the flag turns false, the branch leaves
    // composition and cancels the coroutine, so in practice only one 3000 ms wait completes. A
    // later tap re-enters the branch with a fresh timer, but a tap while the flag is already true
    // leaves the running timer as it is.
    if (shouldFadeControls) {
        // Keyed on Unit, so recompositions while the flag stays true keep the same timer instead
        // of restarting it.
        LaunchedEffect(Unit) {
            while (true) {
                delay(3000)
                shouldFadeControls = false
            }
        }
    }
}

/*
 * Shows a compact audio player card driven by a MiniAudioPlayerState built from the audio player
 * service binder. MiniAudioPlayer builds that state and passes it on; when no binder exists the
 * state is null and nothing is drawn. With a state present, the content keeps error events
 * collected for that state and slides the card in or out with its visibility. The card lays out
 * artwork, a title or live label, a play/pause/stop button and a close button, and wires their
 * clicks to the state's methods; the private composables below take only plain values and
 * callbacks.
 */
package miniplayer

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import au.net.rentatia.apollo.media.AudioPlayerService
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.resources.DrawableIds
import app.resources.StringResources
import theme2.ThemeContent

/**
 * Mini audio player bound to the audio player service. Renders nothing while no service binder
 * is available.
 */
@Composable
fun MiniAudioPlayer(
    modifier: Modifier = Modifier,
    onError: suspend () -> Unit,
) {
    // Callers that need to supply their own binder or lifecycle can pair
    // rememberMiniAudioPlayerState with MiniAudioPlayerContent instead of using this wrapper.
    MiniAudioPlayerContent(rememberMiniAudioPlayerState(onError), modifier)
}

/**
 * Remembers the mini player state for the given binder and lifecycle, or null when no binder is
 * available.
 */
@Composable
fun rememberMiniAudioPlayerState(
    onError: suspend () -> Unit,
    binder: AudioPlayerService.LocalBinder? = rememberAudioPlayerService(),
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
): MiniAudioPlayerState? = remember(onError, binder, lifecycle) {
    // Because remember is keyed on onError, binder and lifecycle, a change to any of them drops
    // the old state and builds a new one. A null binder yields null, which the content treats as
    // nothing to render.
    if (binder == null) {
        null
    } else {
        MiniAudioPlayerState(binder, onError, lifecycle)
    }
}

/**
 * Renders the player card for the given state, sliding it in and out with the state's visibility.
 */
@Composable
internal fun MiniAudioPlayerContent(
    player: MiniAudioPlayerState?,
    modifier: Modifier = Modifier,
) {
    // Returning before the LaunchedEffect means error events are only observed while a state
    // exists.
    if (player == null) return
    // Keyed on the state, so a new state cancels the previous collection and starts a fresh one.
    // It sits outside AnimatedVisibility, so collection continues while the card is hidden.
    LaunchedEffect(player) { player.observeErrorEvents() }

    // The slide lambdas receive the card's full width, so it enters from and exits past the right
    // edge by exactly its own width.
    AnimatedVisibility(
        visible = player.isVisible,
        enter = slideInHorizontally { it },
        exit = slideOutHorizontally { it },
        modifier = modifier,
    ) {
        // A null title is shown as empty text. The clicks are bound to the state's own methods.
        PlayerCard(
            isPaused = player.isPaused,
            title = player.title ?: "",
            artworkUri = player.artworkUri,
            isLive = player.isLive,
            brand = player.brand,
            onPlayClick = player::onPlay,
            onPauseClick = player::onPause,
            onStopClick = player::onStop,
        )
    }
}

@Composable
private fun PlayerCard(
    isPaused: Boolean,
    title: String,
    artworkUri: Uri?,
    isLive: Boolean,
    brand: String?,
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
    onStopClick: () -> Unit,
) {
    ThemeContent {
        Surface(
            modifier = Modifier.padding(all = 8.dp),
            shape = RoundedCornerShape(4.dp),
            elevation = 4.dp,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Artwork(artworkUri, isLive, brand)
                // weight(1f) gives the title all width left over after the artwork and the two
                // fixed-size buttons, so long titles ellipsize instead of pushing the buttons out.
                TitleOrLive(
                    title,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    isLive,
                    isPaused,
                )
                PlayPauseButton(isPaused, isLive, onPlayClick, onPauseClick)
                IconButton(onStopClick)
            }
        }
    }
}

/**
 * Live audio gets an indicator row plus a one-line title, and anything else gets a plain title of
 * up to two lines.
 */
@Composable
private fun TitleOrLive(
    title: String,
    modifier: Modifier = Modifier,
    isLive: Boolean,
    isPaused: Boolean,
) {
    if (isLive) {
        LiveTitleRow(title, isPaused, modifier)
    } else {
        TitleText(title, modifier)
    }
}

@Composable
private fun TitleText(title: String, modifier: Modifier) {
    Text(
        text = title,
        modifier = modifier,
        fontSize = 14.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = MaterialTheme.typography.body2,
    )
}

@Composable
private fun PlayPauseButton(
    isPaused: Boolean,
    isLive: Boolean,
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
) {
    // Paused shows play; otherwise live streams offer stop and on-demand audio offers pause.
    val icon: Painter
    val description: String
    val onClick: () -> Unit
    if (isPaused) {
        icon = painterResource(DrawableIds.ic_play_circle)
        description = stringResource(StringResources.acc_play_button)
        onClick = onPlayClick
    } else {
        if (isLive) {
            icon = painterResource(DrawableIds.ic_stop_circle)
            description = stringResource(StringResources.acc_stop_button)
        } else {
            icon = painterResource(DrawableIds.ic_pause_circle)
            description = stringResource(StringResources.acc_pause_button)
        }
        // Live and on-demand both call onPauseClick. Only the icon and its description differ, so
        // the live stop icon triggers the pause callback.
        onClick = onPauseClick
    }

    IconButton(onClick = onClick) {
        Icon(
            painter = icon,
            contentDescription = description,
            modifier = Modifier
                .size(40.dp)
                .padding(4.dp),
        )
    }
}

/**
 * A brand logo is chosen only for live audio. For example, isLive with brand "NEWS" gives ic_news,
 * while brand "RN" on on-demand audio gives null and falls through to the remote artwork.
 */
@Composable
private fun Artwork(artworkUri: Uri?, isLive: Boolean, brand: String?) {
    val brandResource = when {
        isLive -> when (brand) {
            "RN" -> DrawableIds.ic_rn
            "NEWS" -> DrawableIds.ic_news
            else -> null
        }
        else -> null
    }
    val modifier = Modifier.size(64.dp)

    // A brand logo replaces the remote artwork for known live stations.
    val brandPainter = brandResource?.let { painterResource(it) }
    // Coil shows the placeholder while loading, the error drawable if the load fails, and the
    // fallback when artworkUri is null. All three use the same translucent logo, so the slot is
    // never blank.
    val painter = brandPainter ?: rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(artworkUri)
            .placeholder(DrawableIds.ic_abc_logo_translucent_inset)
            .error(DrawableIds.ic_abc_logo_translucent_inset)
            .fallback(DrawableIds.ic_abc_logo_translucent_inset)
            .build(),
    )

    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * This one-argument overload always draws a close icon with no content description. Its inner call
 * resolves to the Material IconButton because of the trailing content lambda.
 */
@Composable
private fun IconButton(onClick: () -> Unit) {
    IconButton(onClick = { onClick() }) {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = null,
        )
    }
}

/**
 * The caller's modifier goes on the Column, so the weight and start padding from PlayerCard apply
 * to the indicator and the title together. The title gets one line because the indicator row takes
 * the first.
 */
@Composable
private fun LiveTitleRow(
    title: String,
    isPaused: Boolean,
    modifier: Modifier,
) {
    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            LiveDot(isPaused)

            Text(
                text = stringResource(StringResources.text_live_indicator),
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 14.sp,
                style = MaterialTheme.typography.body2,
            )
        }

        Text(
            text = title,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * While playing, alpha runs linearly from 0.05 to 0.6 over 850 ms and back again, a full pulse
 * every 1700 ms. While paused, the dot is held at the 0.6 peak.
 */
@Composable
private fun LiveDot(isPaused: Boolean) {
    // Static while paused, pulsing while playing.
    if (isPaused) {
        Box(
            modifier = Modifier
                .size(8.dp, 8.dp)
                .clip(CircleShape)
                .alpha(0.6f)
                .background(MaterialTheme.colors.onSurface),
        )
    } else {
        val alpha by rememberInfiniteTransition().animateFloat(
            initialValue = 0.05f,
            targetValue = 0.6f,
            animationSpec = infiniteRepeatable(
                animation = tween(850, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            ),
        )
        // Clipping to CircleShape before the background call makes the 8 dp fill draw as a circle
        // rather than a square.
        Box(
            modifier = Modifier
                .size(8.dp, 8.dp)
                .clip(CircleShape)
                .alpha(alpha)
                .background(MaterialTheme.colors.onSurface),
        )
    }
}

/*
 * Holds one player for a media item described by saved state. The id and the optional source are
 * resolved from the SavedStateHandle while the view model is constructed, then handed to the video
 * player manager, whose player flow is shared as a StateFlow. Property order matters, because
 * playerState reads mediaId and mediaSource during construction.
 */
package au.net.rentatia.apollo.media3

import analytics.PlayableItem
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import mediasource.MediaSourceResolver
import videoplayer.VideoPlayerManager

class VideoPlayerViewModel(videoPlayerManager: VideoPlayerManager, savedStateHandle: SavedStateHandle) : ViewModel(), MediaSourceResolver {
    val mediaId: String = resolveMediaId(savedStateHandle)

    val mediaSource: PlayableItem? = resolveMediaSource(savedStateHandle)

    /**
     * Null until the manager's flow first emits, and kept collected for 5 seconds after the last
     * subscriber leaves.
     */
    val playerState: StateFlow<Player?> = videoPlayerManager
        .createPlayer(mediaId, mediaSource = mediaSource)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            null
        )

    // Has the user initiated playback explicitly or by autoplay?
    var playbackStarted: Boolean = false

    // When it is false autoplay is disabled.
    var autoplayEnabled: Boolean = true

    companion object {
        const val cacheSize = 8
    }
}

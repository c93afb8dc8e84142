/*
 * Mirrors a media3 player's playback state, playing flag and volume into Compose state, so
 * composables that read them recompose on change. The values are taken from the player at
 * construction, or are idle, false and full volume when there is no player. After that they change
 * only through listener, which the owner must register on the player itself.
 */
package app.inject.fragment

import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.Player

class PlayerState(
    player: Player?,
) {
    private val playbackStateValue = mutableStateOf(player?.playbackState ?: Player.STATE_IDLE)
    private val isPlayingValue = mutableStateOf(player != null && player.isPlaying)
    private val volumeValue = mutableStateOf(player?.volume ?: 1F)

    var playbackState: Int
        get() = playbackStateValue.value
        private set(value) {
            playbackStateValue.value = value
        }

    var isPlaying: Boolean
        get() = isPlayingValue.value
        private set(value) {
            isPlayingValue.value = value
        }

    var volume: Float
        get() = volumeValue.value
        private set(value) {
            volumeValue.value = value
        }

    /**
     * The callbacks are the only writers, because the setters are private.
     */
    val listener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            playbackState = state
        }

        override fun onVolumeChanged(volume: Float) {
            this@PlayerState.volume = volume
        }

        override fun onIsPlayingChanged(value: Boolean) {
            isPlaying = value
        }
    }
}

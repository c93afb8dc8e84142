package app.richmedia

/**
 * Playback states of rich media: the player itself, or a poster that may offer a replay.
 */
sealed class PlaybackState {
    data object Player : PlaybackState()
    /**
     * replay defaults to false, so Poster() alone offers no replay.
     */
    data class Poster(
        val replay: Boolean = false,
    ) : PlaybackState()
}

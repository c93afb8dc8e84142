/*
 * Extensions that configure and publish media session playback states. setPlaybackState applies a
 * block to the given builder and publishes what it builds. The helpers set playing, paused,
 * stopped or error with an unknown position and speed 1. The builder is changed in place, so
 * values from earlier calls on the same builder carry over.
 */
package app.media

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

fun MediaSessionCompat.setPlaybackState(
        builder: PlaybackStateCompat.Builder,
        block: PlaybackStateCompat.Builder.() -> Unit
) {
    setPlaybackState(builder.apply(block).build())
}

fun PlaybackStateCompat.Builder.setPlaying() {
    setState(PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
}

fun PlaybackStateCompat.Builder.setPaused() {
    setState(PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
}

fun PlaybackStateCompat.Builder.setStopped() {
    setState(PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
}

fun PlaybackStateCompat.Builder.setError(code: Int, message: String) {
    setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
    // The error code and message go on the same builder as the error state, so both reach the
    // session together.
    setErrorMessage(code, message)
}

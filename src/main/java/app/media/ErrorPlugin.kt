package app.media

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.BehindLiveWindowException

/**
 * Decides which player errors are worth replaying the stream for: a live stream that fell behind
 * its live window plays again from the live edge.
 */
object ErrorPlugin {

    @JvmStatic
    fun isRetryable(error: ExoPlaybackException): Boolean {
        if (error.type != ExoPlaybackException.TYPE_SOURCE) return false
        var cause: Throwable? = error.sourceException
        while (cause != null) {
            if (cause is BehindLiveWindowException) return true
            cause = cause.cause
        }
        return false
    }
}

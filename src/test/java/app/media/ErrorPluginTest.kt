/*
 * Wraps two source errors in ExoPlaybackException with the same behind-live-window error code and
 * checks ErrorPlugin.isRetryable on each. Because the code is the same in both cases, the result
 * follows the wrapped cause: true for BehindLiveWindowException and false for IOException.
 */
package app.media

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Only a stream that fell behind its live window is replayed. */
@RunWith(RobolectricTestRunner::class)
class ErrorPluginTest {
    @Test
    fun onlyBehindLiveWindowIsRetryable() {
        val code = PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
        assertEquals(
            listOf(true, false),
            listOf(BehindLiveWindowException(), IOException("gone")).map {
                ErrorPlugin.isRetryable(ExoPlaybackException.createForSource(it, code))
            },
        )
    }
}

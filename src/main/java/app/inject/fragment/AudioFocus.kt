/*
 * Requests media audio focus while the composable is in composition, and abandons it when the
 * composable leaves or the AudioManager changes. Focus loss reaches the newest callback passed in,
 * so the effect does not restart when the callback changes.
 */
package app.inject.fragment

import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.core.content.ContextCompat

@Composable
fun RequestAudioFocus(onFocusLost: () -> Unit = {}) {
    // Without an AudioManager, focus is never requested.
    val audioManager = ContextCompat.getSystemService(LocalContext.current, AudioManager::class.java)
        ?: return

    // The listener is built once per effect, so it calls through this state to reach the latest
    // lambda.
    val currentOnFocusLost by rememberUpdatedState(onFocusLost)
    DisposableEffect(audioManager) {
        val audioAttributes = AudioAttributesCompat.Builder()
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .build()

        val focusRequest = AudioFocusRequestCompat.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener(onFocusLossListener { currentOnFocusLost() })
            .build()

        // The request result is ignored; onFocusLost fires only on later focus changes.
        AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)

        object : DisposableEffectResult {
            override fun dispose() {
                // Abandoning needs the same request object that was granted.
                AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)
            }
        }
    }
}

/**
 * Calls [onFocusLoss] when audio focus is lost, permanently or transiently.
 */
fun onFocusLossListener(onFocusLoss: () -> Unit): AudioManager.OnAudioFocusChangeListener =
    AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Any other change, such as a duckable transient loss or a gain, is ignored.
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onFocusLoss()
        }
    }

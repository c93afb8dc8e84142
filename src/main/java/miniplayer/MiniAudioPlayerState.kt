/*
 * Turns a bound LocalBinder into Compose-readable player state and control actions. Each property
 * getter collects one binder flow with lifecycle awareness, so it must be read during composition
 * and yields its initial value until the flow emits. Play, pause, stop and playItem forward
 * straight to the binder.
 */
package miniplayer

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import au.net.rentatia.apollo.media.AudioPlayerService.LocalBinder
import android.net.Uri
import tracking.ArticleTrackingInfo
import tracking.ContentSource

class MiniAudioPlayerState(
  private val binder: LocalBinder,
  private val onError: suspend () -> Unit,
  private val lifecycle: Lifecycle,
) {
  val brand: String?
    @Composable get() = binder.mediaId().collectAsStateWithLifecycle(null).value

  val isVisible: Boolean
    @Composable get() = binder.shouldShowPlayerUi().collectAsStateWithLifecycle(false).value

  val artworkUri: Uri?
    @Composable get() = binder.mediaThumbnail().collectAsStateWithLifecycle(null).value

  val title: String?
    @Composable get() = binder.mediaTitle().collectAsStateWithLifecycle("").value

  val isLive: Boolean
    @Composable get() = binder.isLive().collectAsStateWithLifecycle(false).value

  val isPaused: Boolean
    /**
     * Comes from the binder's observePlayerUiVisible flow and starts as true.
     */
    @Composable get() = binder.observePlayerUiVisible().collectAsStateWithLifecycle(true).value

  suspend fun observeErrorEvents() {
    // Collection runs only while the lifecycle is at least STARTED and restarts on each return to
    // it. This call suspends until the lifecycle is destroyed, and onError runs once per error
    // event.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      binder.observeErrorEvents()
        .collect(ErrorEventCollector(onError))
    }
  }

  fun onPlay() {
    binder.play()
  }

  fun onPause() {
    binder.pause()
  }

  fun onStop() {
    binder.stop()
  }

  fun playItem(id: String, source: ContentSource, linkReferrer: ArticleTrackingInfo?) {
    binder.playFromMediaId(id, source, linkReferrer)
  }
}

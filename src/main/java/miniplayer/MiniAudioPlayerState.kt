package miniplayer

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import au.net.rentatia.apollo.media.AudioPlayerService.LocalBinder
import hc.ArticleTrackingInfo
import hc.ContentSource

internal class MiniAudioPlayerState(
  private val binder: LocalBinder,
  private val onError: suspend () -> Unit,
  private val lifecycle: Lifecycle,
) {
  /**
   * Each getter collects only while at least STARTED and returns its default until the first
   * emission.
   */
  @Composable
  fun getTitle() = binder.mediaId().collectAsStateWithLifecycle(null).value

  @Composable
  fun isPlaying() = binder.shouldShowPlayerUi().collectAsStateWithLifecycle(false).value

  @Composable
  fun getArtworkUri() = binder.mediaThumbnail().collectAsStateWithLifecycle(null).value

  @Composable
  fun getSubtitle() = binder.mediaTitle().collectAsStateWithLifecycle("").value

  /**
   * Reads the binder's isLive flow, false until it emits.
   */
  @Composable
  fun isBuffering() = binder.isLive().collectAsStateWithLifecycle(false).value

  @Composable
  fun isVisible() = binder.observePlayerUiVisible().collectAsStateWithLifecycle(true).value

  /**
   * Suspends until the calling scope is cancelled, restarting collection on each STARTED.
   */
  suspend fun observeErrorEvents() {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
      binder.observeErrorEvents()
        .collect(ErrorEventCollector(onError))
    }
  }

  fun play() {
    binder.play()
  }

  fun pause() {
    binder.pause()
  }

  /**
   * Calls the binder's stop.
   */
  fun release() {
    binder.stop()
  }

  fun playItem(id: String, source: ContentSource, linkReferrer: ArticleTrackingInfo?) {
    binder.playFromMediaId(id, source, linkReferrer)
  }
}

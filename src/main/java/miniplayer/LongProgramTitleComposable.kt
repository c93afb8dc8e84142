/*
 * Renders a fixed player card: not playing, hidden, long subtitle, no thumbnail or program title,
 * and no-op callbacks.
 */
package miniplayer

import androidx.compose.runtime.Composable

object LongProgramTitleComposable {
  @Composable
  internal fun RenderLongProgramTitle() {
    PlayerCardSlot(
      isPlaying = false,
      subtitle = "Kind of long program title which should span multiple lines",
      thumbnailUrl = null,
      isVisible = false,
      onPlayPause = {},
      onClose = {},
      programTitle = null,
      summary = {},
    )

  }
}

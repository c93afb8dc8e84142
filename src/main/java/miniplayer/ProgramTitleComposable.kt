/*
 * Renders a fixed player card: visible, not playing, short subtitle, program title, no thumbnail,
 * and no-op callbacks.
 */
package miniplayer

import androidx.compose.runtime.Composable

object ProgramTitleComposable {
  @Composable
  internal fun RenderProgramTitle() {
    PlayerCardSlot(
      isPlaying = false,
      subtitle = "Program title",
      thumbnailUrl = null,
      isVisible = true,
      onPlayPause = {},
      onClose = {},
      programTitle = "RN",
      summary = {},
    )
  }
}

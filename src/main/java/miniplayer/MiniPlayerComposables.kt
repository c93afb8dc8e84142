/*
 * Exposes each sample card composable as a stored lambda that can be passed wherever composable
 * content is expected.
 */
package miniplayer

import androidx.compose.runtime.Composable

object MiniPlayerComposables {
  val closeButtonContent: @Composable () -> Unit = { CloseButtonComposable.RenderCloseButton() }
  val programTitleContent: @Composable () -> Unit = { ProgramTitleComposable.RenderProgramTitle() }
  val longProgramTitleContent: @Composable () -> Unit =
    { LongProgramTitleComposable.RenderLongProgramTitle() }
}

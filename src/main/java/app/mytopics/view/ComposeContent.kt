/*
 * Exposes one stored composable lambda that renders myTopicsScreen.
 */
package app.mytopics.view

import androidx.compose.runtime.Composable

object ComposeContent {
  private val instance = @Composable {
    myTopicsScreen()
  }

  val content: @Composable () -> Unit = instance
}

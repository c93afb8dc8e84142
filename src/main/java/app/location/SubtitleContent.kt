/*
 * Renders the item's subtitle as Material 3 text whose semantics mark it as a heading, so
 * accessibility services can jump to it. The private extension keeps that semantics setup in one
 * place.
 */
package app.location

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem

class SubtitleContent(private val item: CallToActionItem) {

  private fun SemanticsPropertyReceiver.applySemantics() {
    heading()
  }

  @Composable
  fun Render() {
    Text(text = item.subtitle,
      modifier = Modifier.semantics {
        applySemantics()
      }
    )
  }
}

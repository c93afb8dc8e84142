/*
 * Wraps a call-to-action item so that its button title can be drawn as plain text inside a
 * button's row content.
 */
package app.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem

class ApolloButtonTitle(private val item: CallToActionItem) {

  @Composable
  fun RowScope.Render() {
    Text(text = item.button.title)
  }

}

/*
 * Draws the item's button title as plain text inside an outlined button's row, the same way the
 * contained title does.
 */
package app.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import au.net.rentatia.apollo.homescreen.topstories.model.CallToActionItem

class ApolloOutlinedButtonTitle(private val item: CallToActionItem) {

  @Composable
  fun RowScope.Render() { Text(text = item.button.title) }

}

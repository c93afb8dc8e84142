/*
 * Draws the player's close icon with a localized accessibility label; the icon has no click
 * handling of its own.
 */
package miniplayer

import app.resources.DrawableIds
import app.resources.StringResources
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object CloseButtonComposable {
  @Composable
  internal fun RenderCloseButton() {
    // Size is applied before padding, so the icon occupies a 40dp box and draws within the inner
    // 32dp.
    Icon(
      painter = painterResource(id = DrawableIds.ic_close),
      contentDescription = stringResource(id = StringResources.acc_close_player_button),
      modifier = Modifier.size(40.dp).padding(4.dp),
    )
  }
}

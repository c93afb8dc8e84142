/*
 * Draws a translucent badge with a play icon for video or an audio icon otherwise, followed by the
 * formatted duration when one is available. The duration comes from the state's richCard through
 * getNumber, then through formatDuration on the current context.
 */
package app.teaser2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.teaser.icons.AppIcons
import app.teaser.icons.audioIcon
import app.teaser.icons.filledPlayIcon
import app.timestamp.formatDuration
import theme.AppTheme

@Composable
fun StatusIcon(state: TeaserState, modifier: Modifier = Modifier) {
  val path = state.richCard
  AppTheme(false) {
    // Only the top-end corner is rounded, and the inverse surface color at 80% alpha leaves
    // content behind the badge partly visible.
    Row(modifier = modifier
      .background(
        MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.8f),
        RoundedCornerShape(topEnd = 12.dp)
      )
      .padding(horizontal = 8.dp, vertical = 4.dp),
      verticalAlignment = Alignment.CenterVertically) {
      val context = LocalContext.current
      // Any value other than a video duration shows the audio icon, including non-media types.
      val icon =  if (path is MediaDuration.VideoDuration) {
        AppIcons.filledPlayIcon()
      } else {
        AppIcons.audioIcon()
      }
      Icon(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.inverseOnSurface
      )
      Spacer(modifier = Modifier.width(4.dp))
      // The text is skipped when either getNumber or formatDuration yields null, which leaves the
      // icon and its 4dp spacer on their own.
      val number = getNumber(path)
      if (number != null) {
        val text = context.formatDuration(number)
        if (text != null) {
          Text(
            text = text,
            color = Color.White,
            style = MaterialTheme.typography.labelSmall
          )
        }
      }
    }
  }
}

// Duration of audio or video content; null for any other content type.
private fun getNumber(mediaDuration: MediaDuration): Int? {
    // Each matching branch returns the duration directly from the function, and the else branch
    // yields null as the value of the when.
    return when (mediaDuration) {
        is MediaDuration.AudioDuration -> return mediaDuration.duration
        is MediaDuration.VideoDuration -> return mediaDuration.duration
        else -> null
    }
}

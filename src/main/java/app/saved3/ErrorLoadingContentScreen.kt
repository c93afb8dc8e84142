/*
 * Shows a centered error state for content that failed to load: an error icon, a message and a
 * retry button stacked in a full-width column. Tapping the button calls onRetryClicked directly;
 * the screen holds no state of its own and leaves the retry logic to the caller.
 */
package app.saved3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.StringResources
import androidx.compose.material.Button

@Composable
fun ErrorLoadingContent(
    onRetryClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon has no content description, so accessibility services skip it and the message
        // text carries the meaning.
        Icon(
            painter = painterResource(DrawableIds.ic_error),
            contentDescription = null,
        )
        Text(
            text = stringResource(StringResources.error_loading_content),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.body1
        )
        
        // Top padding sets the gaps between the items: 16 dp above the message and 32 dp above the
        // button.
        Button(
            onClick = onRetryClicked,
            modifier = Modifier.padding(top = 32.dp),
        ) {
            Text(text = stringResource(StringResources.retry_button_text))
        }
    }
}

/*
 * Draws a back button that shows a left-arrow icon and calls the supplied click handler, plus a
 * preview that renders it inside the Material theme on a surface.
 */
package app.topappbar

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.apollo.ui.Button
import app.teaser.icons.Icons
import app.teaser.icons.arrowLeftIcon
import resourceids.StringIds

@Composable
fun BackButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The icon carries a localized content description, so screen readers can announce the
        // button even though it shows no text.
        Icon(
            painter = Icons.mainTabs.arrowLeftIcon(),
            contentDescription = stringResource(id = StringIds.back)
        )
    }
}

@Preview
@Composable
private fun BackButtonPreview() {
    MaterialTheme {
        Surface {
            BackButton(onClick = {})
        }
    }
}

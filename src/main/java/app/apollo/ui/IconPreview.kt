/*
 * Draws the more-horizontal icon from the detail actions set, tinted onSurfaceVariant. Its content
 * description is null, so accessibility services skip it.
 */
package app.apollo.ui

import androidx.compose.runtime.Composable
import app.teaser.icons.Icons
import app.teaser.icons.moreHorizontalIcon
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme

object IconPreview {
    @Composable
    fun render() {
        Icon(
            Icons.detailActions.moreHorizontalIcon(),
            null,
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

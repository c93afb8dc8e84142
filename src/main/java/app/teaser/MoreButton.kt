/*
 * Draws a 24 dp "more" icon button whose click action the caller supplies. Its accessibility
 * description embeds the teaser name.
 */
package app.teaser

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.StringResources

@Composable
fun moreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    teaserName: String,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier.size(24.dp),
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.ic_more),
            contentDescription = stringResource(StringResources.open_article_sheet_content_description, teaserName),
            tint = LocalContentColor.current.copy(0.46f),
        )
    }
}

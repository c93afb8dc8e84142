/*
 * Draws the background revealed behind a swiped saved-article row. Extension functions map the
 * current SwipeToDismissBoxValue to background color, icon tint and icon side, and
 * SwipeDismissItem applies them to a full-width box holding a trash icon; the file-level opt-in
 * covers the experimental Material3 swipe API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package features.saved.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.teaser.icons.ArticleActions
import app.teaser.icons.trashIcon

@Composable
fun SwipeDismissItem(
    swipeToDismissBoxValue: SwipeToDismissBoxValue,
    modifier: Modifier = Modifier,
) {
    val color = swipeToDismissBoxValue.backgroundColorFor()
    val alignment = swipeToDismissBoxValue.alignmentFor()
    val iconTint = swipeToDismissBoxValue.iconColorFor()
    // Background is applied before padding, so the color fills the whole box while the icon sits
    // 24dp inside.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = color)
            .padding(24.dp),
        contentAlignment = alignment,
        propagateMinConstraints = false,
    ) {
        Icon(
            painter = ArticleActions.trashIcon(),
            contentDescription = null,
            tint = iconTint,
        )
    }
}

/**
 * Settled shows nothing; either swipe direction gives red.
 */
fun SwipeToDismissBoxValue.backgroundColorFor(): Color = when (this) {
    SwipeToDismissBoxValue.Settled -> Color.Transparent
    else -> Color.Red
}

fun SwipeToDismissBoxValue.iconColorFor(): Color = when (this) {
    SwipeToDismissBoxValue.Settled -> Color.Transparent
    else -> Color.White
}

/**
 * StartToEnd puts the icon at the start edge; EndToStart and Settled use the end, where Settled is
 * invisible anyway because its colors are transparent.
 */
fun SwipeToDismissBoxValue.alignmentFor(): Alignment {
    return if (this == SwipeToDismissBoxValue.StartToEnd) {
        Alignment.CenterStart
    } else {
        Alignment.CenterEnd
    }
}

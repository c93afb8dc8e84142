package app.modules

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import resources.R
import app.teaser.icons.Icons
import icons.feedIcon
import icons.homeIcon
import icons.listIcon
import icons.outlinedFeedIcon
import icons.outlinedHomeIcon
import icons.outlinedVerticalFeedIcon
import icons.verticalFeedIcon

/**
 * isDestinationInBackStack matches routes by substring, so no route may contain another one,
 * ignoring case.
 */
enum class NavDestination(
    val iconPainter: @Composable (selected: Boolean) -> Painter,
    @StringRes val labelId: Int,
    val route: String,
) {
    /**
     * iconPainter returns the filled icon when selected and the outlined icon otherwise.
     */
    HOME(
        { isSelected -> if (isSelected) Icons.mainTabs.homeIcon() else Icons.mainTabs.outlinedHomeIcon() },
        R.string.futurenews_bottom_nav_item_home,
        "home",
    ),
    FOR_YOU(
        { isSelected -> if (isSelected) Icons.mainTabs.verticalFeedIcon() else Icons.mainTabs.outlinedVerticalFeedIcon() },
        R.string.futurenews_bottom_nav_item_for_you,
        "forYou",
    ),
    JUST_IN(
        { isSelected -> if (isSelected) Icons.mainTabs.feedIcon() else Icons.mainTabs.outlinedFeedIcon() },
        R.string.futurenews_bottom_nav_item_just_in,
        "justIn",
    ),
    /**
     * TOPICS ignores the selection flag and shows the same icon in both states.
     */
    TOPICS(
        { _ -> Icons.mainTabs.listIcon() },
        R.string.futurenews_bottom_nav_item_topics,
        "topics",
    ),
}

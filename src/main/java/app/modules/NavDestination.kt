/*
 * Defines the four bottom-bar destinations, each with a composable icon chooser, a label string
 * resource, and the route used both to navigate and to match the back stack.
 */
package app.modules

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import au.net.rentatia.apollo.R
import app.teaser.icons.Icons
import app.teaser.icons.feedIcon
import app.teaser.icons.homeIcon
import app.teaser.icons.listIcon
import app.teaser.icons.outlinedFeedIcon
import app.teaser.icons.outlinedHomeIcon
import app.teaser.icons.outlinedVerticalFeedIcon
import app.teaser.icons.verticalFeedIcon

/** The bottom bar's destinations, under the name the shell's callers use. */
typealias TopLevelDestination = NavDestination

/**
 * iconPainter is called during composition with the tab's selection state. Because
 * isDestinationInBackStack matches by case-insensitive substring, no route may appear inside
 * another destination's route.
 */
enum class NavDestination(
    val iconPainter: @Composable (selected: Boolean) -> Painter,
    @StringRes val labelId: Int,
    val route: String,
) {
    /**
     * Selected tabs show the filled icon and unselected tabs the outlined variant.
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
     * TOPICS ignores the selection flag and shows the same list icon in both states.
     */
    TOPICS(
        { _ -> Icons.mainTabs.listIcon() },
        R.string.futurenews_bottom_nav_item_topics,
        "topics",
    ),
}

/*
 * Holds top stories feature switches, all off by default, plus the banner and editions settings.
 */
package topstories

import au.net.rentatia.apollo.homescreen.topstories.model.AlwaysOnBanner
import au.net.rentatia.apollo.homescreen.topstories.model.TopStoriesEditions

/**
 * Set only the features you need by name; alwaysOnBanner and topStoriesEditions have no defaults,
 * so every construction must supply them.
 */
data class TopStoriesConfig(
    val isVideoFeatureEnabled: Boolean = false,
    val isTeaserOptionsEnabled: Boolean = false,
    val isTeaserOptionsForVideoAndAudioEnabled: Boolean = false,
    val isTeaserOptionsMoreLessEnabled: Boolean = false,
    val isMoreLessUndoSnackbarEnabled: Boolean = false,
    val isGraphQlEnabled: Boolean = false,
    val isStoryPackagingEnabled: Boolean = false,
    val isRapidActionsEnabled: Boolean = false,
    val alwaysOnBanner: AlwaysOnBanner,
    val topStoriesEditions: TopStoriesEditions,
)

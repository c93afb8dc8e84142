/*
 * Reads the current RemoteConfig flags once, each time createConfig is called, and copies them
 * into a TopStoriesConfig.
 */
package topstories

import app.base.RemoteConfig

internal class TopStoriesConfigFactory {
    fun createConfig(): TopStoriesConfig {
        return TopStoriesConfig(
            isVideoFeatureEnabled = RemoteConfig.isVideoFeatureEnabled,
            isTeaserOptionsEnabled = RemoteConfig.isTeaserOptionsEnabled,
            isTeaserOptionsForVideoAndAudioEnabled = RemoteConfig.isTopStoriesAudioVideoEllipsisButtonEnabled,
            isTeaserOptionsMoreLessEnabled = RemoteConfig.isTeaserOptionsMoreLessEnabled,
            isMoreLessUndoSnackbarEnabled = RemoteConfig.isMoreLessUndoSnackbarEnabled,
            isGraphQlEnabled = RemoteConfig.isTopStoriesGraphqlEnabled,
            isStoryPackagingEnabled = RemoteConfig.isCollectionEmbedsEnabled,
            isRapidActionsEnabled = RemoteConfig.isRapidActionsEnabled,
            alwaysOnBanner = RemoteConfig.alwaysOnBanner,
            topStoriesEditions = RemoteConfig.topStoriesEditions,
        )
    }
}

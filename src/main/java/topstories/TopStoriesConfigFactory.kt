package topstories

import app.base.RemoteConfig

internal class TopStoriesConfigFactory {
    /**
     * Each value is read from RemoteConfig once, at this call, so the boolean flags in the
     * returned config do not follow later remote changes.
     */
    fun createConfig(): TopStoriesConfig {
        return TopStoriesConfig(
            isVideoFeatureEnabled = RemoteConfig.getIsVideoFeatureEnabled(),
            isTeaserOptionsEnabled = RemoteConfig.getIsTeaserOptionsEnabled(),
            isTopStoriesAudioVideoEllipsisButtonEnabled = RemoteConfig.isTopStoriesAudioVideoEllipsisButtonEnabled(),
            isMoreLessEnabled = RemoteConfig.isTeaserOptionsMoreLessEnabled(),
            isMoreLessSnackbarEnabled = RemoteConfig.isMoreLessUndoSnackbarEnabled(),
            isGraphQlEnabled = RemoteConfig.isGraphQlEnabled(),
            isEmbedsEnabled = RemoteConfig.isCollectionEmbedsEnabled(),
            isRapidActionsEnabled = RemoteConfig.isRapidActionsEnabled(),
            isAlwaysOnBannerEnabled = RemoteConfig.getAlwaysOnBanner(),
            topStoriesEditions = RemoteConfig.getTopStoriesEditions(),
        )
    }
}

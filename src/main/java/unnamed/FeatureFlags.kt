package unnamed

import app.base.RemoteConfig

/** The older settings screen's feature switches, from remote config. */
object FeatureFlags {
    /** The Top Stories edition row shows when remote config offers editions to choose from. */
    @JvmStatic
    fun isTopStoriesEditionEnabled(): Boolean = RemoteConfig.topStoriesEditions.feeds.isNotEmpty()
}

package unnamed

import app.base.RemoteConfig
import au.net.rentatia.apollo.homescreen.topstories.model.CoreMediaCardListSource

/** The Top Stories feeds that remote config offers, each with its sections. */
class FeedRepository private constructor() {
    val mappedFeeds: List<CoreMediaCardListSource>
        get() = RemoteConfig.topStoriesEditions.mappedFeeds

    companion object {
        private val instance = FeedRepository()

        @JvmStatic
        fun getInstance(): FeedRepository = instance
    }
}

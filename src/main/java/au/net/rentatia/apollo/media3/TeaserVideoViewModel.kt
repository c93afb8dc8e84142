/*
 * Backs teaser video playback. It exposes the user's autoplay mode as a StateFlow, and it builds a
 * player for a teaser id. To build the player, it looks the id up in the current top stories and
 * passes the found item to the video player manager as the media source. createPlayerFlow resolves
 * the item at the moment it is called, so a player is tied to the story list as it stood then.
 */
package au.net.rentatia.apollo.media3

import analytics.PlayableItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import au.net.rentatia.apollo.homescreen.topstories.TopStoriesDefaults
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import stories.TeaserLookup
import stories.TopStoriesRepository
import userprefs.AutoplayMode
import userprefs.UserPreferencesDataStore
import userprefs.autoplayModeFlow
import videoplayer.VideoPlayerManager

class TeaserVideoViewModel(
    private val videoPlayerManager: VideoPlayerManager,
    userPreferencesDataStore: UserPreferencesDataStore,
    private val topStoriesRepository: TopStoriesRepository
) : ViewModel() {

    /**
     * Holds AUTOPLAY_ALL until the stored mode is read, and keeps the upstream collected for 5
     * seconds after the last subscriber leaves.
     */
    val playerState: StateFlow<AutoplayMode> = userPreferencesDataStore.autoplayModeFlow()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            AutoplayMode.AUTOPLAY_ALL
        )

    /**
     * Reads the repository's current top stories value once instead of observing it.
     */
    fun findTeaserItem(id: String): PlayableItem = TeaserLookup.find(topStoriesRepository.getTopStories().value, id, TopStoriesDefaults.create())

    fun createPlayerFlow(id: String): Flow<Player> = videoPlayerManager
        .createPlayer(id, mediaSource = findTeaserItem(id))

    companion object {
        const val preloadLimit = 8
    }
}

/*
 * Supplies a top-stories video screen with the user's autoplay preference and a player for a given
 * video id. getPlayerFor looks up where the id sits in the current top-stories sections and passes
 * that location to the player manager as the link referrer.
 */
package app.inject.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import app.preferences.AutoPlaySetting
import app.preferences.UserPreferencesDataStore
import app.preferences.videoAutoPlay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import topstories.TopStoriesRepository
import topstories.TopStoriesTracker
import topstories.findItemLocation

@HiltViewModel
class TopStoriesVideoViewModel @Inject constructor(
    private val videoPlayerManager: ApolloVideoPlayerManager,
    userPreferencesDataStore: UserPreferencesDataStore,
    private val topStoriesRepository: TopStoriesRepository,
) : ViewModel() {

    /**
     * Reports AUTOPLAY_ALL until the preference store emits, and keeps the upstream alive for 5
     * seconds after the last collector leaves.
     */
    val autoplayOption = userPreferencesDataStore
        .videoAutoPlay
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AutoPlaySetting.AUTOPLAY_ALL)

    /**
     * Looks up the video id within the top stories tree.
     * */
    fun findVideoItem(id: String) =
        topStoriesRepository.getSectionsFlow().value.findItemLocation(
            id = id,
            moduleContext = TopStoriesTracker.topStoriesScreenUrl(),
        )

    /**
     * The referrer is computed once per call from the current sections snapshot, so later changes
     * to the sections do not affect a flow that has already been returned.
     */
    fun getPlayerFor(id: String): Flow<Player?> = videoPlayerManager.getPlayer(
        id = id,
        linkReferrer = findVideoItem(id),
    )

    companion object
}

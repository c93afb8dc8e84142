/*
 * Reads the video id and link referrer from saved navigation state and exposes the manager's
 * player as a state flow.
 */
package app.inject.fragment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deeplink.LinkReferrerAccessor
import app.deeplink.LinkReferrerHelpers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    videoPlayerManager: ApolloVideoPlayerManager,
    savedStateHandle: SavedStateHandle
) : ViewModel(), LinkReferrerAccessor {
    val videoId = LinkReferrerHelpers.getArticleId(this, savedStateHandle)
    val videoItem = LinkReferrerHelpers.getLinkReferrer(this, savedStateHandle)

    /**
     * Holds null until the manager emits a player, and stops collecting 5 seconds after the last
     * subscriber leaves.
     */
    val playbackState = videoPlayerManager.getPlayer(
        id = videoId,
        linkReferrer = videoItem
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * Plain fields that are not observable and not written to saved state.
     */
    var isFullscreen = false
    var isAutoplayEnabled = true

    companion object
}

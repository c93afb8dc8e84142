/*
 * Loads live streams into a state flow when the view model is created, and turns a stream click
 * into either a player request or a category navigation event. Each public action launches a
 * coroutine in the view model scope, and any failure becomes a generic error on the errors flow
 * rather than a thrown exception. Clicks, player requests and errors go through shared flows with
 * no replay or buffer, so only collectors active at emit time receive them.
 */
package au.net.rentatia.apollo.homescreen.browse.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import errors.ErrorMessage
import livestreams.LiveStream
import livestreams.LiveStreamClick
import livestreams.LiveStreamMapper
import livestreams.LiveStreamPlayback
import livestreams.LiveStreamsRepository
import media.PlayableStream

internal class LiveStreamsViewModel(
    private val liveStreamsRepository: LiveStreamsRepository,
) : ViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the first load succeeds.
     */
    private val mutableStreams = MutableStateFlow<List<LiveStream>>(emptyList())
    val streams: StateFlow<List<LiveStream>> = mutableStreams

    private val errorChannel = MutableSharedFlow<ErrorMessage>()
    val errors: SharedFlow<ErrorMessage> = errorChannel

    private val liveStreamClickChannel = MutableSharedFlow<LiveStreamClick>()
    val liveStreamClicks: SharedFlow<LiveStreamClick> = liveStreamClickChannel

    private val playerChannel = MutableSharedFlow<LiveStreamPlayback>()
    val playerNavigation: SharedFlow<LiveStreamPlayback> = playerChannel

    init {
        refreshLiveStreams()
    }

    fun onLiveStreamClicked(id: String) {
        viewModelScope.launch {
            try {
                // A missing stream is turned into an exception so that it ends in the same generic
                // error path as repository failures.
                val stream = liveStreamsRepository.getStream(id) ?: throw IllegalStateException()
                when (stream) {
                    is PlayableStream -> {
                        val playUrl = liveStreamsRepository.getPlayback(stream)
                        // A stream with no metadata or no name gets an empty subtitle instead of
                        // null.
                        val subtitle = stream.metadata?.name ?: ""
                        playerChannel.emit(LiveStreamPlayback(playUrl, stream.id, subtitle))
                    }
                    else -> {
                        liveStreamClickChannel.emit(LiveStreamClick(stream.category.value, stream.id.uppercase()))
                    }
                }
            } catch (exception: Throwable) {
                errorChannel.emit(ErrorMessage.ERROR_SOMETHING_WRONG)
            }
        }
    }

    fun refreshLiveStreams() {
        viewModelScope.launch {
            try {
                val streams = liveStreamsRepository.getStreams()
                // Replaces the whole list on success; a failed refresh keeps the previous list.
                mutableStreams.emit(streams.map { stream -> LiveStreamMapper.map(stream) })
            } catch (exception: Throwable) {
                errorChannel.emit(ErrorMessage.ERROR_SOMETHING_WRONG)
            }
        }
    }
}

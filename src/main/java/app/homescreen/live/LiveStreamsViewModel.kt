/*
 * Drives the home screen live stream list: it loads streams at creation, maps them to view data in
 * a StateFlow, and turns clicks into audio, video navigation or error events on separate
 * SharedFlows. Clicks depend on the repository cache that refreshLiveStreams fills.
 */
package app.homescreen.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.MessageType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import sd.VideoLiveStream

class LiveStreamsViewModel(private val liveStreamsRepository: LiveStreamsRepository) : ViewModel() {

    private val liveStreamsState = MutableStateFlow(listOf<LiveStreamViewData>())
    val liveStreams: StateFlow<List<LiveStreamViewData>> get() = liveStreamsState
    /**
     * These SharedFlows use the default settings with no replay, so events emitted while nothing
     * collects are lost.
     */
    private val errorChannel = MutableSharedFlow<MessageType>()
    val errors: SharedFlow<MessageType> get() = errorChannel
    private val audioChannel = MutableSharedFlow<AudioData>()
    val audio: SharedFlow<AudioData> get() = audioChannel
    private val navigationChannel = MutableSharedFlow<VideoNavigationParams>()
    val navigation: SharedFlow<VideoNavigationParams> get() = navigationChannel

    init {
        refreshLiveStreams()
    }

    fun onLiveStreamClicked(id: String) {
        viewModelScope.launch {
            try {
                // An id missing from the cache, including one clicked before the first load
                // finishes, throws so the click ends as a generic error.
                val liveStream = liveStreamsRepository.findLiveStream(id) ?: throw IllegalStateException()
                if (liveStream !is VideoLiveStream) {
                    audioChannel.emit(
                        AudioData(
                            liveStream.source.value,
                            liveStream.id.uppercase(),
                        ),
                    )
                } else {
                    // Video clicks first resolve a playable URL; only then is navigation emitted,
                    // with an empty title when media has none.
                    val url = liveStreamsRepository.getVideoUrl(liveStream)
                    val title = liveStream.media?.title ?: ""
                    navigationChannel.emit(VideoNavigationParams(url, liveStream.id, title))
                }
            } catch (t: Throwable) {
                errorChannel.emit(MessageType.ERROR_SOMETHING_WRONG)
            }
        }
    }

    fun refreshLiveStreams() {
        viewModelScope.launch {
            try {
                val liveStreams = liveStreamsRepository.getLiveStreams()
                liveStreamsState.emit(liveStreams.map { it.toLiveStreamData() })
            } catch (t: Throwable) {
                errorChannel.emit(MessageType.ERROR_SOMETHING_WRONG)
            }
        }
    }
}

package au.net.rentatia.apollo.domain.usecase

import app.analytics.params.EmptyRequest
import app.apollo.analytics.ContentSource
import app.content4.AbcMediaTeaser
import app.content4.AbcStreamType
import au.net.rentatia.terminus.domain.TerminusRepository
import content.ObservableResult
import sd.LiveStream
import sd.NewsLiveStream
import sd.RadioLiveStream
import sd.VideoLiveStream

/**
 * The content API's live topic as one list of live streams. A stream with an HLS URL and no audio
 * (AAC or MP3) URL is video; of the audio streams, the news station is news, the others radio.
 * Teasers without an id are left out.
 */
class LiveStreamCardUseCase(private val terminusRepository: TerminusRepository) : UseCase.StreamCardUseCase() {

    override fun execute(params: EmptyRequest): ObservableResult<List<LiveStream>> =
        ObservableResult(terminusRepository.fetchLiveTopic().observe().toList().map { teasers ->
            teasers.mapNotNull { it.toLiveStream() }
        }.toObservable())

    private fun AbcMediaTeaser.toLiveStream(): LiveStream? {
        val id = id ?: return null
        val source = ContentSource.fromValue(contentSource ?: "")
        val streams = abcMedia?.streams.orEmpty()
        val isAudio = AbcStreamType.aac in streams || AbcStreamType.mp3 in streams
        return when {
            !isAudio && AbcStreamType.hls in streams -> VideoLiveStream(id, title, false, source, abcMedia)
            id.equals("news", ignoreCase = true) -> NewsLiveStream(id, title, true, source, abcMedia)
            else -> RadioLiveStream(id, title, true, source, abcMedia)
        }
    }
}

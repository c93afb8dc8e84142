/*
 * Fetches live streams and video URLs through Rx use cases and exposes them as suspend functions
 * run on the IO dispatcher. getLiveStreams caches the last successful list, which findLiveStream
 * searches, so a lookup only finds streams after a load has succeeded.
 */
package app.homescreen.live

import app.analytics.params.EmptyRequest
import app.analytics.params.VideoUrlParams
import app.content4.AbcStreamType
import au.net.rentatia.apollo.domain.usecase.UseCase
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sd.LiveStream

class LiveStreamsRepository(
    private val getLiveStreamsUseCase: UseCase.StreamCardUseCase,
    private val liveTvUseCase: UseCase.StringResultUseCase,
    private val deviceType: String,
) {
    /**
     * Replaced as a whole on each successful load; empty until then.
     */
    private var liveStreams: List<LiveStream> = listOf()

    fun findLiveStream(id: String): LiveStream? {
        return liveStreams.firstOrNull { it.id == id }
    }

    suspend fun getLiveStreams(): List<LiveStream> {
        return withContext(Dispatchers.IO) {
            // Takes only the first emission; if the stream completes empty, firstOrError fails and
            // the coroutine resumes with that error. The cache is written before resuming so
            // callers can look streams up at once.
            return@withContext suspendCoroutine<List<LiveStream>> { continuation ->
                getLiveStreamsUseCase.execute(EmptyRequest.INSTANCE)
                    .observe()
                    .firstOrError()
                    .subscribe(
                        {
                            liveStreams = it
                            continuation.resume(it)
                        },
                        { continuation.resumeWithException(it) },
                    )
            }
        }
    }

    suspend fun getVideoUrl(liveStream: LiveStream): String {
        return withContext(Dispatchers.IO) {
            // The HLS entry may be null and is passed on unchanged to the use case.
            val streamUrl = liveStream.media?.streams?.get(AbcStreamType.hls)
            return@withContext suspendCoroutine<String> { continuation ->
                liveTvUseCase.execute(VideoUrlParams(streamUrl, liveStream.id, deviceType))
                    .getResult()
                    .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            }
        }
    }
}

/*
 * Drives the live streams view model with fake use cases. The card use case emits one radio stream
 * and one video stream, and the string use case builds a playable URL by appending the request's
 * id and platform to its url. The test waits for the view model's rows and renders them with the
 * Compose list. It then checks that each tap emits on the matching flow: audio for radio,
 * navigation for video, and errors for an unknown id. Robolectric's main looper runs only when
 * idled, so every wait idles it before reading.
 */
package app.homescreen.live

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.analytics.params.EmptyRequest
import app.apollo.analytics.ContentSource
import app.content4.AbcStreamType
import app.content4.Media
import app.error.MessageType
import app.resources.DrawableIds
import app.settings.screenTexts
import au.net.rentatia.apollo.domain.usecase.UseCase
import content.ObservableResult
import content.SingleResult
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import params.StreamRequest
import sd.LiveStream
import sd.RadioLiveStream
import sd.VideoLiveStream

/** Browse's live streams load into rows, and a tap plays radio, opens video or reports an error. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamsViewModelTest {
    /**
     * The radio entry has no media. The video entry has a null title but carries a named Media
     * with one HLS stream. The expected rows show the null title becoming an empty string and each
     * stream type getting its own icon.
     */
    private val streams = listOf<LiveStream>(
        RadioLiveStream("rn", "Radio", true, ContentSource.PAPI, null),
        VideoLiveStream("tv", null, false, ContentSource.IVIEW,
            Media("News channel", mapOf(AbcStreamType.hls to "https://tv/live.m3u8"), emptyMap(), emptyMap(), null)),
    )
    /**
     * Emits this fixed list once through an Observable, so the view model's rows come from exactly
     * these two streams.
     */
    private val cards = object : UseCase.StreamCardUseCase() {
        override fun execute(params: EmptyRequest) = ObservableResult(Observable.just(streams))
    }
    private val liveTv = object : UseCase.StringResultUseCase() {
        // Echoes its request into the result, so the expected navigation URL shows which url, id
        // and platform the repository passed. For example, id tv and platform phone give the
        // suffix ?id=tv&on=phone.
        override fun executeSingle(params: StreamRequest) = SingleResult(Single.just("${params.url}?id=${params.id}&on=${params.platform}"))
    }

    /**
     * Polls up to 200 times, idling the main looper before each read and sleeping 20 ms between
     * reads, so it waits about four seconds at most. On timeout it returns the last read
     * unchecked, and the caller's assertEquals then reports the mismatch.
     */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read().let { if (done(it)) return it }
            Thread.sleep(20)
        }
        return read()
    }

    /**
     * Starting UNDISPATCHED on the main dispatcher subscribes the collector before the click that
     * follows. first() then completes the Deferred with the next value the flow emits.
     */
    private fun <T> collectOne(flow: kotlinx.coroutines.flow.Flow<T>) =
        GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { flow.first() }

    @Test
    fun streamsLoadAndATapPlaysRadioOpensVideoOrReportsAnError() = runBlocking<Unit> {
        val viewModel = LiveStreamsViewModel(LiveStreamsRepository(cards, liveTv, "phone"))

        val rows = awaitMain({ viewModel.liveStreams.value }) { it.isNotEmpty() }
        // Each type maps to its own MediaType and icon, and the order of the loaded list is kept.
        assertEquals(listOf(LiveStreamViewData("rn", "Radio", MediaType.AUDIO, DrawableIds.ic_rn),
            LiveStreamViewData("tv", "", MediaType.VIDEO, DrawableIds.ic_news)), rows)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        page.setContent { LiveStreamsList(rows, onStreamClicked = {}) }
        // The list puts a header before each group, so the texts read header, radio title, header,
        // and then the video's empty title.
        assertEquals(listOf("LISTEN LIVE", "Radio", "WATCH LIVE", ""), awaitMain({ screenTexts(page.window.decorView) }) { it.isNotEmpty() })

        val audio = collectOne(viewModel.audio)
        viewModel.onLiveStreamClicked("rn")
        // The Deferred is awaited only once it has completed, because the main dispatcher's work
        // runs only while this thread idles the looper.
        assertEquals(AudioData("papi", "RN"), awaitMain({ audio }) { it.isCompleted }.await())

        val video = collectOne(viewModel.navigation)
        viewModel.onLiveStreamClicked("tv")
        assertEquals(VideoNavigationParams("https://tv/live.m3u8?id=tv&on=phone", "tv", "News channel"),
            awaitMain({ video }) { it.isCompleted }.await())

        val error = collectOne(viewModel.errors)
        // An id that is not among the loaded streams yields the generic something-went-wrong
        // message on the errors flow.
        viewModel.onLiveStreamClicked("unknown")
        assertEquals(MessageType.ERROR_SOMETHING_WRONG, awaitMain({ error }) { it.isCompleted }.await())
    }
}

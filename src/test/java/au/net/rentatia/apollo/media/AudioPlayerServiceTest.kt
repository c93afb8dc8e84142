package au.net.rentatia.apollo.media

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import app.settings.awaitMain
import app.settings.play
import app.settings.screenTexts
import au.net.rentatia.apollo.compose.bridge.MiniAudioPlayerView
import app.source.ContentSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/**
 * The mini player bar (the home screen's MiniAudioPlayerView) binds the service and shows what it plays.
 * A bound client plays a live station; the service, injected by its component, fetches its
 * stream (played through the session callback, as the shared play helper says).
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerServiceTest {
    private lateinit var servers: StubServers

    @Before
    fun startServers() {
        servers = StubServers.start()
    }

    @After
    fun stopServers() = servers.stop()


    @Test
    fun aBoundClientPlaysALiveStation(): Unit = runBlocking {
        val controller = Robolectric.buildService(AudioPlayerService::class.java).create()
        val binder = controller.get().onBind(Intent()) as AudioPlayerService.LocalBinder

        play(controller.get(), "NEWS", ContentSource.PAPI)

        val title = withTimeout(20_000) {
            var title = binder.mediaTitle().first()
            while (title == null) {
                shadowOf(Looper.getMainLooper()).idle()
                delay(100)
                title = binder.mediaTitle().first()
            }
            title
        }
        assertEquals("News Radio", title)
        assertEquals(true, binder.isLive().first())
        controller.destroy()
    }

    @Test
    fun theMiniPlayerBarShowsWhatTheServicePlays() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildService(AudioPlayerService::class.java).create()
        // The system's part of the bar's bindService: it hands over the service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioPlayerService::class.java), controller.get().onBind(Intent()))
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        activity.setContentView(MiniAudioPlayerView(activity))

        // An audio item: a live station's bar pulses its live mark without end, which Robolectric's clock never passes.
        play(controller.get(), "301", ContentSource.CORE_MEDIA)

        awaitMain { "Listen: the week in politics" in screenTexts(activity.window.decorView) }
        val shown = screenTexts(activity.window.decorView)
        screen.destroy()
        controller.destroy()
        assertTrue(shown.toString(), "Listen: the week in politics" in shown)
    }

}

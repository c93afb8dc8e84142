package au.net.rentatia.apollo.media

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import app.source.ContentSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServers

/**
 * Job 40: a bound client plays a live station; the service, injected by its component, fetches its
 * stream. Robolectric's media session hands transport controls to no callback, so the test calls
 * the service's session callback with the extras that LocalBinder.playFromMediaId sends.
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
        val callback = AudioPlayerService::class.java.getDeclaredField("mediaSessionCallback")
            .apply { isAccessible = true }.get(controller.get()) as MediaSessionCompat.Callback

        callback.onPlayFromMediaId("NEWS", Bundle().apply { putString("source", ContentSource.PAPI.name) })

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
}

/*
 * Lets web content start audio through a bound AudioPlayerService. A lifecycle observer binds the
 * service on start and unbinds it on stop. The connection callbacks store or clear the binder, and
 * playMedia uses the binder only while it is set. Calls made before the binder arrives, or after
 * stop, report false.
 */
package app.webbridge

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import tracking.ContentSource
import app.media.bindAudioService
import au.net.rentatia.apollo.media.AudioPlayerService

class WebAudioPlayback(
    private val context: Context,
    lifecycle: Lifecycle,
) {

    private var service: AudioPlayerService.LocalBinder? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            setService(service as? AudioPlayerService.LocalBinder)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            setService(null)
        }
    }

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                context.bindAudioService(connection)
            }

            override fun onStop(owner: LifecycleOwner) {
                context.unbindService(connection)
                // Unbinding does not call onServiceDisconnected, so the binder is cleared here to
                // keep playMedia from using a service it no longer holds.
                setService(null)
            }
        })
    }

    fun setService(service: AudioPlayerService.LocalBinder?) {
        this.service = service
    }

    fun canPlayMedia(type: String, source: String): Boolean {
        if (type == "audio") {
            // Only the audio type from these two sources qualifies. Any other type, or an unknown
            // source, gives false.
            return source == ContentSource.CORE_MEDIA.value ||
                    source == ContentSource.PAPI.value
        }
        return false
    }

    fun playMedia(type: String, source: String, id: String): Boolean {
        if (!canPlayMedia(type, source)) {
            return false
        }
        val service = service
        if (service != null) {
            service.playFromMediaId(id, ContentSource.fromValue(source), null)
            return true
        }
        return false
    }
}

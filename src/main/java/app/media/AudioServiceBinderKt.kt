package app.media

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import au.net.rentatia.apollo.media.AudioPlayerService

/**
 * Convenience function for binding the [AudioPlayerService] to this Context.
 */
fun Context.bindAudioService(serviceConnection: ServiceConnection) {
    // BIND_AUTO_CREATE creates the service if needed and keeps it alive while any connection stays
    // bound.
    bindService(
            Intent(this, AudioPlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE
    )
}

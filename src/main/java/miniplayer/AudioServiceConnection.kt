/*
 * Forwards service connection callbacks into shared Compose state: the binder is stored on connect
 * and cleared to null on disconnect.
 */
package miniplayer

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import au.net.rentatia.apollo.media.AudioPlayerService.LocalBinder

internal class AudioServiceConnection(
    private val binderState: MutableState<LocalBinder?>,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        // The cast requires the bound service to return a LocalBinder; any other IBinder throws
        // ClassCastException.
        val service = binder as LocalBinder
        setBinder(binderState, service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        setBinder(binderState, null)
    }
}

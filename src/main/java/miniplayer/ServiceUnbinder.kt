/*
 * Unbinds the connection from the context when the composition effect that bound it is disposed.
 */
package miniplayer

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult

internal class ServiceUnbinder(
    private val context: Context,
    private val connection: AudioServiceConnection,
) : DisposableEffectResult {
    override fun dispose() {
        context.unbindService(connection)
    }
}

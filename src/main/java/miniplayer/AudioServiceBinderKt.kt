/*
 * Binds to the audio player service while this composable is in composition and exposes the binder
 * as Compose state. AudioServiceConnection writes the binder into remembered state through
 * setBinder. The DisposableEffect binds on entry and returns a ServiceUnbinder, which unbinds on
 * exit or when the context changes.
 */
package miniplayer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import au.net.rentatia.apollo.media.AudioPlayerService.LocalBinder
import app.media.bindAudioService

internal fun setBinder(
    binderState: MutableState<LocalBinder?>,
    binder: LocalBinder?,
) {
    binderState.value = binder
}

@Composable
fun rememberAudioPlayerService(): LocalBinder? {
    val binderState = remember { mutableStateOf<LocalBinder?>(null) }
    val context = LocalContext.current

    val serviceConnection = remember { AudioServiceConnection(binderState) }

    DisposableEffect(context) {
        context.bindAudioService(serviceConnection)
        ServiceUnbinder(context, serviceConnection)
    }

    // Null until the service connects and again after it disconnects; reading the state here
    // recomposes callers on each change.
    return binderState.value
}

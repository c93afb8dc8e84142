/*
 * Builds a NavigationHandler once and keeps it across recompositions. The audio player state
 * defaults to one remembered with the given error callback, so audio failures reach that callback.
 */
package app.navigation5

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import miniplayer.MiniAudioPlayerState
import miniplayer.rememberMiniAudioPlayerState

@Composable
internal fun rememberNavigationHandler(
    navController: NavController,
    onAudioPlayerError: suspend () -> Unit,
    miniAudioPlayerState: MiniAudioPlayerState? = rememberMiniAudioPlayerState(onAudioPlayerError),
    context: Context = LocalContext.current,
): NavigationHandler {
    // Any change in one of these three keys builds a new handler.
    return remember(navController, miniAudioPlayerState, context) {
        NavigationHandler(navController, miniAudioPlayerState, context)
    }
}

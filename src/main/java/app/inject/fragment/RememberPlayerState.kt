/*
 * Creates a PlayerState inside composition and registers its listener once per player. The
 * listener is removed when the state leaves composition or the player changes.
 */
package app.inject.fragment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.media3.common.Player

val PlayerState.isMuted
    get() = volume == 0F

@Composable
fun rememberPlayerState(player: Player?): PlayerState {
    val state = remember(player) {
        PlayerState(player).apply { player?.addListener(listener) }
    }
    DisposableEffect(state) {
        onDispose { player?.removeListener(state.listener) }
    }
    return state
}

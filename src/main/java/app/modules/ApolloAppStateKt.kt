/*
 * Creates an ApolloAppState inside composition. Every dependency except the network monitor and
 * snackbar host has a remembered Compose default.
 */
package app.modules

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.navigation6.BottomSheetNavigator
import app.network.NetworkMonitor
import au.net.rentatia.apollo.media.AudioPlayerService
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import miniplayer.rememberAudioPlayerService

@Composable
fun rememberApolloAppState(
    networkMonitor: NetworkMonitor,
    snackbarHostState: SnackbarHostState,
    bottomSheetNavigator: BottomSheetNavigator = remember { BottomSheetNavigator() },
    navController: NavHostController = rememberNavController(bottomSheetNavigator),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    audioPlayer: AudioPlayerService.LocalBinder? = rememberAudioPlayerService()
) = remember(navController, audioPlayer) {
    // The state is rebuilt only when navController or audioPlayer changes. New networkMonitor,
    // snackbarHostState, scope or navigator values are ignored until then, so the old ones stay in
    // use.
    ApolloAppState(
        bottomSheetNavigator = bottomSheetNavigator,
        navController = navController,
        coroutineScope = coroutineScope,
        networkMonitor = networkMonitor,
        audioPlayer = audioPlayer,
        snackbarHostState = snackbarHostState
    )
}

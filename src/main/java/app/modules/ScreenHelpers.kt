package app.modules

import android.content.res.Configuration
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavHostController
import app.snackbar2.LocalExpandedScreen
import logging.AppLogger
import miniplayer.MiniAudioPlayerContent
import miniplayer.rememberMiniAudioPlayerState

/**
 * Renders the mini player.
 *
 * @receiver The application state managing the player.
 * @param modifier Modifiers to apply to the root element.
 */
@Composable
fun ApolloAppState.getAudioPlayer(modifier: Modifier = Modifier) {
    // The suspend lambda is remembered so every recomposition hands the player state the same
    // instance instead of a fresh one.
    val onPlayerError = remember { suspend { AppLogger.i("Error with audio player") } }
    // The player state is bound to this app state's audioPlayer; player errors are only logged at
    // info level.
    val state = rememberMiniAudioPlayerState(
        onError = onPlayerError,
        binder = audioPlayer
    )
    MiniAudioPlayerContent(state, modifier)
}

/**
 * Renders the bottom bar in the application.
 *
 * @receiver The application state managing the navigation destinations.
 * @param navigateToBottomNavDestination Callback invoked when a bottom navigation item is selected.
 */
@Composable
fun ApolloAppState.getBottomBar(
    navigateToBottomNavDestination: (TopLevelDestination) -> Unit,
) {
    ApolloNavigationBar(
        destinations,
        navigateToBottomNavDestination,
        getCurrentBackStackEntry()
    )
}

/**
 * Determines whether the display is currently in landscape orientation.
 *
 * @return `true` if the current configuration orientation is landscape; `false` otherwise.
 */
@Composable
fun isLandscape(): Boolean {
    // Reading LocalConfiguration.current makes callers recompose when the configuration changes,
    // such as on rotation.
    return LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Tests whether the screen is considered expanded.
 *
 * True for an expanded width, or for a medium width together with a medium height.
 */
fun WindowSizeClass.isExpandedScreen(): Boolean {
    // An expanded width counts with any height; a medium width counts only with a medium height.
    // Compact widths never count.
    val widthSizeClass = this.widthSizeClass
    val heightSizeClass = this.heightSizeClass


    return widthSizeClass == WindowWidthSizeClass.Expanded ||
            widthSizeClass == WindowWidthSizeClass.Medium && heightSizeClass == WindowHeightSizeClass.Medium
}

/**
 * Tests whether the screen is considered large.
 *
 * True for an expanded width with an expanded or medium height, or for a medium width with a medium height.
 */
fun WindowSizeClass.isLargeScreen(): Boolean {
    // This is stricter than isExpandedScreen. An expanded width with a compact height is expanded
    // but not large.
    val widthSizeClass = this.widthSizeClass
    val heightSizeClass = this.heightSizeClass

    return widthSizeClass == WindowWidthSizeClass.Expanded && heightSizeClass == WindowHeightSizeClass.Expanded ||
            widthSizeClass == WindowWidthSizeClass.Expanded && heightSizeClass == WindowHeightSizeClass.Medium ||
            widthSizeClass == WindowWidthSizeClass.Medium &&  heightSizeClass == WindowHeightSizeClass.Medium

}

/**
 * Generates the screen composable.
 *
 * Returns remembered movable content that provides whether the screen is expanded and shows an [AppNavHost]
 * sized by [isExpandedScreen] and [isLargeScreen].
 */
@Composable
fun createScreenContent(
    navController: NavHostController,
    route: String,
    windowSizeClass: WindowSizeClass
): @Composable (() -> Unit) {
    // This is computed in the calling composition and passed to the content both through
    // LocalExpandedScreen and as an argument.
    val isExpanded by rememberUpdatedState(windowSizeClass.isExpandedScreen())
    val isLarge by rememberUpdatedState(windowSizeClass.isLargeScreen())
    return remember {
        // Movable content keeps the nav host's composition state when the caller moves it to a
        // different place in the layout.
        movableContentOf {
            CompositionLocalProvider(
                LocalExpandedScreen.provides(isExpanded)
            ) {
                AppNavHost(
                    navController,
                    isExpanded,
                    isLarge,
                    startDestination = route
                )
            }
        }
    }
}

package app.inject.fragment

import androidx.compose.runtime.Composable
import s8.n_2
import theme.ThemedPreview

@Composable
fun MediaScreen(
    navController: n_2,
) {
    // Wraps the player screen in ThemedPreview so it draws with the app theme.
    ThemedPreview {
        VideoPlayerScreen(navController = navController)
    }
}

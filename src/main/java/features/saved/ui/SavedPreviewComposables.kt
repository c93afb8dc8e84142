/*
 * Supplies composable lambdas for previews: the top bar title, a snackbar wrapper, an empty body,
 * and SavedScreen rendered with a loaded list, a loaded empty list and a loading state.
 */
package features.saved.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.loadstate.LoadState
import app.teaser2.TeaserState
import app.teaser2.emptyTeaserState
import app.apollo.ui.Snackbar
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.R

internal object SavedPreviewComposables {

    val titleText = @Composable {
        Text(
            text = stringResource(R.string.saved_screen_top_app_bar_title),
        )
    }

    val swipeItem = @Composable { snackbarData: SnackbarData ->
        Snackbar(snackbarData)
    }

    val emptyPreview = @Composable {}

    /**
     * Three blank teasers from emptyTeaserState, converted to the immutable list that the loaded
     * state carries.
     */
    val teaserListPreview = @Composable {
        SavedScreen(
            state = createSavedScreenState(
                LoadState.Loaded(
                    data = listOf(
                        emptyTeaserState(),
                        emptyTeaserState(),
                        emptyTeaserState(),
                    ).toImmutableList()
                )
            ),
            false,
        )
    }

    /**
     * Loaded but with zero teasers, unlike the loading-state preview below.
     */
    val emptyListPreview = @Composable {
        SavedScreen(
            state = createSavedScreenState(LoadState.Loaded(data = persistentListOf<TeaserState>())),
            false,
        )
    }

    /**
     * Loading carries no data.
     */
    val defaultListPreview = @Composable {
        SavedScreen(
            state = createSavedScreenState(LoadState.Loading),
            false,
        )
    }
}

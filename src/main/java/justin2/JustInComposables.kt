/*
 * Holds three composable lambdas that render the Just In screen with fixed in-memory state.
 * screenContent gives JustInScreen an anonymous JustInState whose paging flow emits one page of
 * created teasers and whose setters ignore their input. progressContent wraps that same content in
 * a Surface, and paddedContent shows a given SnackbarData through the app Snackbar.
 */
package justin2

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.paging.PagingData
import app.apollo.ui.Snackbar
import app.teaser2.TeaserState
import app.teaser2.createTeaser
import justin.TeaserOptions
import justin.create
import app.topappbar.TitleSource
import app.topappbar.createPreviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import teasers.TeaserNavigationData
import justin.JustInSink
import justin.noOp

object JustInComposables {
    val screenContent: @Composable () -> Unit = {
        JustInScreen(
            // Preview state showing three placeholder teasers
            object : JustInState {
                override val options: TeaserOptions = create()
                // flowOf emits one PagingData built from a fixed list, so the screen gets a single
                // page that never updates and triggers no further loads.
                override fun getTeaserPages(): Flow<PagingData<TeaserState>> =
                    flowOf(
                        PagingData.from(
                            listOf(createTeaser(), createTeaser(), createTeaser())
                        )
                    )
                override fun getItemCount(): Int = 20
                override val tracker: JustInSink = noOp
                // The getter calls createPreviewState() on each read, so every access returns a
                // new instance rather than a shared one.
                override val actions: TitleSource
                    get() = createPreviewState()
                override val snackbarHostState: SnackbarHostState = SnackbarHostState()

                // Each mutator and the navigation call return Unit without touching state, so
                // interactions with this content change nothing.
                override fun setData(data: TeaserNavigationData) = Unit
                override fun setTeasers(teasers: List<TeaserState>) = Unit
                override fun setLoadError(exception: Throwable?) = Unit
                override fun navigateToOptionsBottomSheet(teaserState: TeaserState) = Unit
            },
            false
        )
    }

    val paddedContent: @Composable (SnackbarData) -> Unit = { Snackbar(it) }

    val progressContent: @Composable () -> Unit = {
        Surface(content = screenContent)
    }
}

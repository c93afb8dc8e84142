/*
 * Previews TopicsScreen with a fake TopicsScreenState that reports two curated sections as already
 * loaded. It keeps one snackbar host for its lifetime and ignores error, navigation and resume
 * calls. TopicsComposables.topicsManagerLambda exposes this preview for reuse.
 */
package ads.topics

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.loadstate.LoadState
import app.topappbar.createPreviewState
import app.topics3.TopicGroupItem
import app.topics3.createCuratedSection
import app.fendevan.TopicParameters

object TopicsManagerPreviewContent {
    private class FakeTopicsManager : TopicsScreenState {
        override val topAppBarState = createPreviewState()
        /**
         * Created once per fake instance so the screen gets the same snackbar host on every read.
         */
        private val hostState = SnackbarHostState()

        /**
         * Each read builds a new Loaded list, so this preview never shows a loading or error
         * state.
         */
        override val topicGroups: LoadState<List<TopicGroupItem>> get() {
            return LoadState.Loaded(
                listOf(
                    createCuratedSection(),
                    createCuratedSection()
                )
            )
        }

        override val snackbarHostState: SnackbarHostState get() {
            return hostState
        }

        override fun showErrorSnackbar(context: Context) {
        }

        override fun navigateToFendeVan(topicParameters: TopicParameters) {
        }

        override fun onScreenResumed() {

        }
    }

    @Preview
    @Composable
    fun TopicsManagerPreview() {
        TopicsScreen(state = FakeTopicsManager())
    }
}

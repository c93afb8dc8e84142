/*
 * Previews TopicsScreen with a fake TopicsScreenState. Its topic groups always come back loaded
 * with three curated sections, and its error, navigation and resume callbacks do nothing.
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

object TopicsEmptyPreviewContent {
    private class EmptyTopicsManager : TopicsScreenState {
        override val topAppBarState = createPreviewState()
        /**
         * Kept as a field so every read of snackbarHostState returns the same host instance.
         */
        private val hostState = SnackbarHostState()

        /**
         * A getter, so each read builds a new Loaded list of three sections.
         */
        override val topicGroups: LoadState<List<TopicGroupItem>> get() {
            return LoadState.Loaded(List(3) { createCuratedSection() })
        }

        override val snackbarHostState: SnackbarHostState get() {
            return hostState
        }

        /**
         * Left empty because the preview has no error, navigation or lifecycle behaviour to
         * simulate.
         */
        override fun showErrorSnackbar(context: Context) {
        }

        override fun navigateToFendeVan(topicParameters: TopicParameters) {
        }

        override fun onScreenResumed() {

        }
    }

    @Preview
    @Composable
    fun TopicsEmptyPreview() {
        TopicsScreen(state = EmptyTopicsManager())
    }
}

/*
 * Holds composable lambdas that each forward to a preview-content object, so they can be passed as
 * slot content. TopicsSecondPreview and TopicsTextPreview put topicsEmptyLambda and
 * topicsManagerLambda inside a Surface this way.
 */
package ads.topics

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object TopicsComposables {
        /**
         * The caller supplies the SnackbarData, and TopicsPreview draws it with the app's
         * Snackbar.
         */
        val topicsLambda: @Composable (data: SnackbarData) -> Unit = { data ->
            TopicsPreviewContent.TopicsPreview(data)
        }
    val topicsManagerLambda: @Composable () -> Unit = {
        TopicsManagerPreviewContent.TopicsManagerPreview()
    }
    private val topicsTextLambda: @Composable () -> Unit = {
        TopicsTextPreviewContent.TopicsTextPreview()
    }
    val topicsEmptyLambda: @Composable () -> Unit = {
        TopicsEmptyPreviewContent.TopicsEmptyPreview()
    }
    private val topicsSecondLambda: @Composable () -> Unit = {
        TopicsSecondPreviewContent.TopicsSecondPreview()
    }
}

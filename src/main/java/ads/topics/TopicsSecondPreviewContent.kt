/*
 * Preview that shows topicsEmptyLambda, and so the three-section fake screen, inside a Material
 * Surface.
 */
package ads.topics

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

object TopicsSecondPreviewContent {
    @Preview
    @Composable
    fun TopicsSecondPreview() {
        Surface(
            content = TopicsComposables.topicsEmptyLambda
        )
    }
}

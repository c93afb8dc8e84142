/*
 * Preview-less wrapper that shows topicsManagerLambda, the two-section fake screen, inside a
 * Material Surface.
 */
package ads.topics

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

object TopicsTextPreviewContent {
    @Composable
    fun TopicsTextPreview() {
        Surface(
            content = TopicsComposables.topicsManagerLambda
        )
    }
}

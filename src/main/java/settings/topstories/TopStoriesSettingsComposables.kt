/*
 * Holds the settings title as a reusable composable that shows the top stories settings string.
 */
package settings.topstories

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

internal object TopStoriesSettingsComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringResources.settings_top_stories))
    }
}

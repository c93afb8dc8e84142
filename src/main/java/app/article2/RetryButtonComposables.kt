/*
 * Supplies a retry button's label as a RowScope lambda, drawing the retry string upper-cased in
 * the device's default locale.
 */
package app.article2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources
import java.util.Locale

object RetryButtonComposables {
    val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.retry_button_text).uppercase(Locale.getDefault()))
    }
}

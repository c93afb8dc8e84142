/*
 * Holds reusable composable lambdas for top bar slots: a retry label for a RowScope actions slot,
 * and content for a navigation-icon slot.
 */
package app.article.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.core.NewsWebContentError
import app.resources.StringResources
import java.util.Locale

object ArticleTopBarComposables {

    /**
     * The label is uppercased using the device's default locale.
     */
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.retry_button_text).uppercase(Locale.getDefault()))
    }

    val navigationIconLambda: @Composable () -> Unit = {
        newsWebContent(NewsWebContentError {})
    }

}

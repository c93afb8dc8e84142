/*
 * Supplies the text for a view-article dialog as composable lambdas: a localized title from string
 * resources, plus Open and Cancel button labels written as fixed English text. The button lambdas
 * have a RowScope receiver, so they can be passed as row-scoped button content.
 */
package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

internal object ViewArticleComposables {
    val viewArticleDialogTitle: @Composable () -> Unit = {
        ViewArticleDialogTitle.renderLabel()
    }

    val openButton: @Composable RowScope.() -> Unit = {
        OpenButtonLabel.renderButton(scope = this)
    }

    val viewArticleCancelButton: @Composable RowScope.() -> Unit = {
        ViewArticleCancelButton.renderButton(scope = this)
    }

    private object ViewArticleDialogTitle {
        @Composable
        fun renderLabel() {
            val text = stringResource(StringResources.settings_view_article_dialog_title)
            Text(text)
        }
    }

    private object OpenButtonLabel {
        @Composable
        fun renderButton(scope: RowScope) {
            Text("Open")
        }
    }

    private object ViewArticleCancelButton {
        @Composable
        fun renderButton(scope: RowScope) {
            Text("Cancel")
        }
    }
}

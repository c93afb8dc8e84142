/*
 * Provides the text content for a custom-URL settings dialog as composable lambdas: a title, four
 * field labels and two button labels. Each public lambda forwards to a private object whose render
 * function emits a single Material Text. The button lambdas take a RowScope receiver, so they fit
 * row-scoped button content slots. No state is held or shared, and the lambdas can be invoked in
 * any order.
 */
package app.settings2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResources

internal object CustomUrlComposables {
    val submitButton: @Composable RowScope.() -> Unit = {
        SubmitButtonLabel.renderButton(scope = this)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        CustomUrlCancelButton.renderButton(scope = this)
    }


    val customUrlArticlesTitle: @Composable () -> Unit = {
        CustomUrlArticlesTitle.renderLabel()
    }


    private object SubmitButtonLabel {
        @Composable
        fun renderButton(scope: RowScope) {
            Text("Submit")
        }
    }

    private object CustomUrlCancelButton {
        @Composable
        fun renderButton(scope: RowScope) {
            Text("Cancel")
        }
    }

    private object CustomUrlArticlesTitle {
        @Composable
        fun renderLabel() {
            // Only this text is looked up from string resources, so it follows the app's locale;
            // every other label in this object is a fixed English literal.
            val label = stringResource(id = StringResources.settings_use_custom_url_articles_title)
            Text(label)
        }
    }

    val urlBeforeIdLabel: @Composable () -> Unit = {
        UrlBeforeIdLabel.renderLabel()
    }

    val paramsAfterIdLabel: @Composable () -> Unit = {
        ParamsAfterIdLabel.renderLabel()
    }

    val articleIdLabel: @Composable () -> Unit = {
        ArticleIdLabel.renderLabel()
    }

    val enableCustomUrlLabel: @Composable () -> Unit = {
        EnableCustomUrlLabel.renderLabel()
    }

    private object UrlBeforeIdLabel {
        @Composable
        fun renderLabel() {
            Text("URL (before the id)")
        }
    }

    private object ParamsAfterIdLabel {
        @Composable
        fun renderLabel() {
            Text("Params (after the id)")
        }
    }

    private object ArticleIdLabel {
        @Composable
        fun renderLabel() {
            Text("Article id (omit for global)")
        }
    }

    private object EnableCustomUrlLabel {
        @Composable
        fun renderLabel() {
            Text("Enable custom url?")
        }
    }
}

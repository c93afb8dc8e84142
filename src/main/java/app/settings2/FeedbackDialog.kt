/*
 * Provides two settings dialogs built on the Material AlertDialog. DialogContent edits the four
 * fields of a CustomArticleUrlData in local state seeded from its argument. On confirm, it hands a
 * new object to onSubmit and then closes. FeedbackDialog collects one article id and, on confirm,
 * wraps it in an OpenArticleEvent with fixed settings tracking info. In both dialogs nothing
 * reaches the caller until confirm runs, dismissing discards the edits, and confirm calls onSubmit
 * before onDismiss.
 */
package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.R
import app.content.ArticleProperties
import app.preferences.CustomArticleUrlData
import app.teaser.NavigationEvent
import app.tracking.ArticleTrackingInfo
import app.apollo.analytics.ContentSource
import androidx.compose.material.Button
import androidx.compose.material.TextButton
import app.ui.components.TitleRow

/**
 * Seeds its editable state from data once, and returns results to the caller only through
 * onSubmit.
 */
@Composable
fun DialogContent(
    data: CustomArticleUrlData,
    onSubmit: (CustomArticleUrlData) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no keys here, so these values persist across recompositions, and a new data
    // argument passed while the dialog is shown does not reset the fields.
    val customUrl       = remember { mutableStateOf(data.customUrlForArticles) }
    val customParams    = remember { mutableStateOf(data.customParamsForArticles) }
    val articleId       = remember { mutableStateOf(data.articleIdForCustomUrl) }
    val enabled         = remember { mutableStateOf(data.customUrlEnabled) }

    // Confirm copies the current field values into a fresh CustomArticleUrlData and then closes,
    // leaving the passed data object unchanged.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton    = {
            Button(onClick = {
                onSubmit(
                    CustomArticleUrlData(
                        customUrlForArticles = customUrl.value,
                        customParamsForArticles = customParams.value,
                        customUrlEnabled = enabled.value,
                        articleIdForCustomUrl = articleId.value
                    )
                )
                onDismiss()
            }) {
                Text(stringResource(id = R.string.submit))
            }
        },
        dismissButton = {
            Button(onClick = onDismiss) {
                Text(stringResource(id = R.string.cancel))
            }
        },
        title = { Text(stringResource(id = R.string.custom_url_articles_title)) },
        text  = {
            Column {
                OutlinedTextField(
                    value         = customUrl.value,
                    onValueChange = { customUrl.value = it },
                    label         = { Text(stringResource(id = R.string.url_before_id_label)) }
                )

                OutlinedTextField(
                    value         = customParams.value,
                    onValueChange = { customParams.value = it },
                    label         = { Text(stringResource(id = R.string.params_after_id_label)) }
                )

                // The number keyboard is only an input hint, so the id stays a free-form string
                // and is submitted without any check.
                OutlinedTextField(
                    value           = articleId.value,
                    onValueChange   = { articleId.value = it },
                    label           = { Text(stringResource(id = R.string.article_id_label)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine      = true
                )

                // The switch writes into enabled, which is read only when Submit builds the
                // result; creating a new EnabledSwitch on each recomposition keeps the value
                // because the state lives in this function.
                TitleRow(
                    actions = {
                        EnabledSwitch(enabled).renderSwitch()
                    },
                    title = {
                        Text(
                            text = stringResource(id = R.string.enable_custom_url_label)
                        )
                    }
                )

            }
        }
    )
}

@Composable
fun FeedbackDialog(
    onSubmit: (NavigationEvent.OpenArticleEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    // Starts empty, and confirm performs no check, so an empty id is submitted as it is.
    var id by remember { mutableStateOf("") }

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSubmit(
                    NavigationEvent.OpenArticleEvent(
                        ArticleProperties(
                            id = id,
                            canonicalUrl = null,
                            docType = "article"
                        ),
                        linkReferrer = ArticleTrackingInfo(
                            moduleId = "settings",
                            contentSource = ContentSource.TERMINUS,
                            itemPosition = 0,
                            moduleLabel = "Settings",
                            contentId = id,
                            moduleContext = "${ContentSource.ABCAPP.value}://screen/settings",
                        ),
                    )
                )
                onDismiss()
            }) { }
        },
        dismissButton = {
            TextButton(onClick = {
                onDismiss()
            }) { }
        },
        title = { },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each keystroke replaces id, which the confirm handler reads at the moment it is
                // clicked.
                TextField(
                    value = id,
                    onValueChange = { id = it },
                )
            }

        }
    )

}

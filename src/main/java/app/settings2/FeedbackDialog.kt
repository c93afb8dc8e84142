package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.R
import app.preferences.CustomArticleUrlData
import app.ui.components.Button
import app.ui.components.TitleRow

/**
 * Edits are kept in local state, and onSubmit receives a new CustomArticleUrlData only on confirm.
 * Cancel or an outside tap drops them.
 */
@Composable
fun DialogContent(
    data: CustomArticleUrlData,
    onSubmit: (CustomArticleUrlData) -> Unit,
    onDismiss: () -> Unit
) {
    // remember has no key, so the fields keep the values from the first composition even if a
    // later call passes different data.
    val customUrl       = remember { mutableStateOf(data.customUrlForArticles) }
    val customParams    = remember { mutableStateOf(data.customParamsForArticles) }
    val articleId       = remember { mutableStateOf(data.articleIdForCustomUrl) }
    val enabled         = remember { mutableStateOf(data.customUrlEnabled) }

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

                // KeyboardType.Number only picks the soft keyboard and does not filter input.
                // Pasted or non-digit text still reaches onSubmit.
                OutlinedTextField(
                    value           = articleId.value,
                    onValueChange   = { articleId.value = it },
                    label           = { Text(stringResource(id = R.string.article_id_label)) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine      = true
                )

                // The switch writes into the same enabled state that the confirm button reads.
                TitleRow(
                    action = {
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

package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import app.content.ArticleProperties
import app.teaser.NavigationEvent
import app.tracking.ArticleTrackingInfo
import app.tracking.ContentSource
import app.ui.components.TextButton

@Composable
fun FeedbackDialog(
    onSubmit: (NavigationEvent.OpenArticleEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember keeps the typed id across recompositions, but the text is lost once the dialog
    // leaves composition.
    var id by remember { mutableStateOf("") }

    // Confirm sends whatever id was typed, as is. With canonicalUrl null, the article is
    // identified by id alone. The tracking fields are fixed to a settings row at position 0, and
    // the page identifier follows the pattern "<ABCAPP value>://screen/settings". onSubmit runs
    // before onDismiss, so the event is delivered before the dialog closes.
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
                        trackingInfo = ArticleTrackingInfo(
                            rowId = "settings",
                            rowSource = ContentSource.TERMINUS,
                            rowPosition = 0,
                            rowTitle = "Settings",
                            adContext = "settings",
                            pageIdentifier = "${ContentSource.ABCAPP.value}://screen/settings",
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
                // The field shows only what id holds, so without this write-back typing would not
                // appear.
                TextField(
                    value = id,
                    onValueChange = { id = it },
                )
            }

        }
    )

}

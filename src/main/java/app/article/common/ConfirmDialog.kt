/*
 * Builds a modal confirmation dialog with a caller-supplied top slot above a centered title, a
 * description, a filled confirm button and a text dismiss button. The confirm button calls
 * onConfirm. Both the dismiss button and the dialog's own dismiss request call onDismiss.
 * ImagePreview is a helper sized for that top slot. It draws a painter as a large, dimmed,
 * decorative icon.
 */
package app.article.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.ui.components.ApolloButton
import app.ui.components.ApolloTextButton

@Composable
fun ConfirmDialogContent(
    topContent: @Composable () -> Unit,
    title: String,
    description: String,
    confirmButtonText: String,
    dismissButtonText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dialog calls onDismissRequest on a back press or an outside tap, so those gestures and the
    // dismiss button share one callback.
    Dialog(onDismissRequest = onDismiss) {
        Surface(shape = MaterialTheme.shapes.medium) {
            // Scrolling is on the outermost column, so the top content, texts and buttons scroll
            // together when they exceed the dialog's height on small screens.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // topContent sits outside the 32dp padded column, so it is not inset horizontally
                // like the text and buttons.
                topContent()
                Column(
                    modifier = Modifier.padding(horizontal = 32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The heading semantics let accessibility services announce the title as a
                    // heading.
                    Text(
                        modifier = Modifier
                            .padding(top = 28.dp)
                            .semantics { heading() },
                        text = title,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp),
                        text = description,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    // fillMaxWidth comes before the horizontal padding, so the button spans the
                    // column minus 16dp on each side. The 48dp minimum height keeps a usable touch
                    // target.
                    ApolloButton(
                        onClick = onConfirm,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .padding(horizontal = 16.dp)
                            .heightIn(min = 48.dp),
                    ) {
                        // The label is uppercased here, so callers pass text in normal case.
                        Text(
                            text = confirmButtonText.uppercase(),
                            modifier = Modifier,
                        )
                    }
                    ApolloTextButton(
                        onClick = onDismiss,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp)
                            .heightIn(min = 48.dp),
                    ) {
                        // The dismiss label uses onSurface at 60% opacity, so it reads as
                        // secondary to the confirm button.
                        Text(
                            text = dismissButtonText.uppercase(),
                            modifier = Modifier,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f),
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ImagePreview(painter: Painter) {
    // Icon's default tint reads LocalContentAlpha, so providing medium alpha dims the image. A
    // null contentDescription marks it as decorative for accessibility.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 28.dp)
                .size(144.dp),
        )
    }
}

/*
 * Renders the screen shown when nothing is saved: a scrollable, themed column with a heading, a
 * short thick divider and a body paragraph with a bookmark icon set into its text. The body is
 * built in two halves that must agree. emptyStateAnnotatedText marks where the icon goes with the
 * id "bookmark", and emptyStateInlineContents maps that same id to the icon. EmptyStateBox passes
 * both halves to one Text.
 */
package app.saved3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.resources.DrawableIds
import app.resources.StringResources
import theme2.ThemedContent

/**
 * Sized in em, so the icon slot scales with the body's font size and stays roughly one line tall.
 * TextCenter centres the slot on the text line.
 */
private val bookmarkPlaceholder = Placeholder(
    width = 1.2.em,
    height = 1.2.em,
    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
)

@Composable
internal fun EmptyStateBox(modifier: Modifier = Modifier) {
    ThemedContent {
        // fillMaxSize together with verticalScroll lets the content scroll when it is taller than
        // the available height, for example at large font scales.
        Box(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(
                    state = rememberScrollState(),
                ),
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 64.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Text(
                    text = stringResource(StringResources.saved_no_articles_heading),
                    modifier = Modifier.widthIn(max = 140.dp),
                    style = MaterialTheme.typography.h5,
                )
                Divider(
                    modifier = Modifier.widthIn(max = 75.dp),
                    color = MaterialTheme.colors.primaryVariant,
                    thickness = 4.dp,
                )
                // Material Text ignores the content alpha when an explicit color is given, so the
                // medium alpha here reaches the inline Icon, which tints with the local content
                // color and alpha. The body text keeps its onSurface color, and the 0.8 alpha
                // modifier then fades text and icon together.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    Text(
                        text = emptyStateAnnotatedText(),
                        color = MaterialTheme.colors.onSurface,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 48.dp)
                            .alpha(0.8f),
                        style = MaterialTheme.typography.h6.copy(
                            lineHeight = 1.2.em,
                            fontSize = 1.2.em,
                        ),
                        inlineContent = emptyStateInlineContents(),
                    )
                }
            }
        }
    }
}

// Replaces the {{BOOKMARK}} marker in the body text with an inline icon slot.
@Composable
internal fun emptyStateAnnotatedText(): AnnotatedString {
    val body = stringResource(StringResources.saved_no_articles_body)
    return buildAnnotatedString {
        // substringBefore and substringAfter both split at the first marker, so any second marker
        // stays in the text as literal characters.
        append(body.substringBefore(delimiter = "{{BOOKMARK}}"))
        // This id must equal the key used in emptyStateInlineContents for the icon to be drawn in
        // this slot.
        appendInlineContent(id = "bookmark")
        append(body.substringAfter(delimiter = "{{BOOKMARK}}"))
    }
}

internal fun emptyStateInlineContents(): Map<String, InlineTextContent> {
    return mapOf(
        "bookmark" to InlineTextContent(
            placeholder = bookmarkPlaceholder,
        ) {
            // fillMaxSize makes the icon fill the placeholder box instead of using its own
            // intrinsic size.
            Icon(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(DrawableIds.ic_saved_filled),
                contentDescription = "Save icon in action bar",
            )
        },
    )
}

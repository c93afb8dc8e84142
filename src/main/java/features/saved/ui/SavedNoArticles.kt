/*
 * Renders the saved screen's empty state: a centered column with a heading, a short accent divider
 * and a body message whose marker is replaced by an inline bookmark icon. noArticlesMessage
 * produces the text with an inline-content id, and bookmarkLinkMap supplies the content for that
 * id, so the two must use the same key.
 */
package features.saved.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.R

/**
 * A placeholder, not a text style: it reserves a 1.2em square for the icon, which scales with the
 * body font size and is centered vertically on the line.
 */
val bodyTextStyle = Placeholder(
    width = 1.2.em,
    height = 1.2.em,
    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
)

@Composable
fun NoArticlesContent(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.saved_no_articles_heading),
            modifier = Modifier.widthIn(max = 140.dp),
            style = MaterialTheme.typography.titleLarge
        )

        HorizontalDivider(
            modifier = Modifier.widthIn(max = 75.dp),
            thickness = 4.dp,
            color = MaterialTheme.colorScheme.primary
        )

        // Dimmed to 74% opacity; the map resolves the bookmark id appended in noArticlesMessage.
        Text(
            text = noArticlesMessage(),
            modifier = Modifier.widthIn(max = 280.dp).alpha(0.74f),
            inlineContent = bookmarkLinkMap()
        )
    }
}

// Replaces the {{BOOKMARK}} marker in the body text with the inline bookmark icon.
@Composable
fun noArticlesMessage(): AnnotatedString {
    val text = stringResource(R.string.saved_no_articles_body)
    return buildAnnotatedString {
        // The resource must contain the marker: without it, both substring calls return the whole
        // text, which then appears twice around the icon.
        append(text.substringBefore("{{BOOKMARK}}"))
        appendInlineContent("bookmark")
        append(text.substringAfter("{{BOOKMARK}}"))
    }
}

fun bookmarkLinkMap(): Map<String, InlineTextContent> = mapOf(
    "bookmark" to InlineTextContent(
        bodyTextStyle,
        SavedComposables.topBarAction,
    )
)

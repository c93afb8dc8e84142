/*
 * Provides shared pieces for bottom sheets. The layout stacks a faint drag handle, the caller's
 * header, the body and a footer in a padded, centred column. The list helper draws tappable labels
 * separated by faint dividers, and each tap reports the label's position so the caller can look up
 * its own data. The title is a focusable heading tied to a caller-supplied FocusRequester, so the
 * caller can move focus to it.
 */
package app.article.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds

@Composable
internal fun labelList(labels: List<String>, onClick: (index: Int) -> Unit) {
    // A divider is drawn before the first label and after every label, so n labels give n+1
    // dividers; an empty list still draws one.
    divider()
    labels.forEachIndexed { index, news ->
        actionButton(onClick = { onClick(index) }) {
            Text(news, textAlign = TextAlign.Start)
        }
        divider()
    }
}

@Composable
private fun divider() {
    // The line uses the current content colour at 20% opacity, so it follows whatever colour the
    // surrounding surface provides.
    Divider(Modifier.height(1.dp), color = LocalContentColor.current.copy(alpha = .2f))
}

@Composable
private fun actionButton(onClick: () -> Unit, content: @Composable () -> Unit) {
    // Each row is at least 56dp tall and clickable across the full width, so a short label still
    // gets a full-width touch target.
    Row(
        Modifier
            .defaultMinSize(minHeight = 56.dp)
            .clickable { onClick() }
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProvideTextStyle(MaterialTheme.typography.subtitle1) {
            content()
        }
    }
}

@Composable
internal fun sheetLayout(
    header: @Composable ColumnScope.() -> Unit,
    sheetContent: @Composable () -> Unit,
    footer: @Composable () -> Unit
) {
    Column(
        Modifier.padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The handle is decorative, so it has no content description and is skipped by
        // accessibility services.
        Icon(
            painter = painterResource(DrawableIds.ic_drag_handle),
            contentDescription = null,
            modifier = Modifier.padding(top = 10.dp),
            tint = LocalContentColor.current.copy(alpha = .2f)
        )
        Spacer(Modifier.height(22.dp))
        header()
        Spacer(Modifier.height(22.dp))
        sheetContent()
        footer()
    }
}

@Composable
internal fun titleText(
    title: String,
    subtitle: String? = null,
    focusRequester: FocusRequester
) {
    // The heading semantics let screen readers treat the title as a heading. The requester must be
    // attached before focusable, and the caller must keep the same requester to request focus
    // later.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { heading() }
            .focusRequester(focusRequester)
            .focusable(),
        color = MaterialTheme.colors.onSurface.copy(alpha = .8f),
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.body1
    )

    if (subtitle != null) {
        Spacer(Modifier.height(4.dp))
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface.copy(alpha = .7f),
            style = MaterialTheme.typography.body1
        )
    }
}

/*
 * Holds composable lambdas for previews of the empty state, its placeholder text and the saved
 * icon.
 */
package app.saved3

import app.resources.R
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object SavedScreenPreviews {
    /**
     * Width is capped at 280dp so the annotated text wraps. inlineContent supplies the composables
     * for the inline placeholders in that text.
     */
    internal val placeholderPreview: @Composable () -> Unit = {
        Text(
            text = emptyStateAnnotatedText(),
            modifier = Modifier.widthIn(max = 280.dp),
            inlineContent = emptyStateInlineContents(),
        )
    }

    internal val savedIconPreview: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_saved_outline),
            contentDescription = null,
        )
    }

    /**
     * The String argument is ignored. Providing medium content alpha makes the Icon draw its
     * default tint at reduced opacity.
     */
    internal val actionBarPreview: @Composable (String) -> Unit = {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium, content = savedIconPreview)
    }

    internal val emptyStatePreview: @Composable () -> Unit = {
        EmptyStateBox()
    }
}

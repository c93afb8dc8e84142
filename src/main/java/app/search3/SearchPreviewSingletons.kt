/*
 * Supplies two fixed composable lambdas for previews: a single-line placeholder text and a search
 * bar whose callbacks do nothing. Each lambda forwards to a composable in a private object, so
 * every caller shares the same lambda instance.
 */
package app.search3

import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.resources3.StringResources

object SearchPreviewSingletons {

  val placeholderContent: @Composable () -> Unit = @Composable {
    SearchPlaceholderSlot.renderPlaceholder()
  }

  private object SearchPlaceholderSlot {
    @Composable
    fun renderPlaceholder() {
      // Placeholder text that is too long is cut to one line and ends in an ellipsis.
      Text(
          text = stringResource(StringResources.search_placeholder_text),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1,
          style = MaterialTheme.typography.bodyLarge,
      )
    }
  }

  val previewContent: @Composable () -> Unit = @Composable {
    SearchPreviewHost.renderPreview()
  }

  private object SearchPreviewHost {
    @Composable
    fun renderPreview() {
      // Both callbacks are no-ops, so submitting or clearing a search triggers nothing.
      SearchBar(onSearch = ::noopOnString, onClearClick = ::noop)
    }

    private fun noopOnString(ignored: String) {}

    private fun noop() {}
  }
}

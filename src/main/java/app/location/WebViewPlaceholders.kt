/*
 * Supplies composable lambdas for placeholder slots: a row-scoped slot that draws nothing, an
 * uppercased retry label, an error fallback sized to the card height, and that same fallback
 * inside a Surface.
 */
package app.location

import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.layout.RowLayout
import app.layout.WeightModifiers
import app.resources.StringResources
import java.util.Locale

internal object WebViewPlaceholders {

    /**
     * apply puts the private object in scope as the dispatch receiver, which lets its member
     * extension content be called on this lambda's RowLayout receiver.
     */
    internal val composeWebViewLambda: @Composable RowLayout.(weight: Float) -> Unit = { weight ->
        ComposeWebViewContent.apply { content(weight) }
    }

    internal val apolloButtonLambda: @Composable WeightModifiers.() -> Unit = {
        ApolloOutlinedButtonContent.apply { content() }
    }

    internal val iconSpacerLambda: @Composable () -> Unit = {
        IconSpacerPlaceholder.content()
    }

    internal val textLambda: @Composable () -> Unit = {
        TextPlaceholder.content()
    }

    private object ComposeWebViewContent {
        @Composable
        fun RowLayout.content(weight: Float) {
            // Draws nothing on top of the web view.
        }
    }

    private object ApolloOutlinedButtonContent {
        @Composable
        fun WeightModifiers.content() {
            val retryText = stringResource(StringResources.retry_button_text)
            // Locale.ROOT makes the uppercasing the same on every device, whatever the default
            // locale.
            val uppercaseRetryText = retryText.uppercase(Locale.ROOT)
            Text(text = uppercaseRetryText)
        }
    }

    private object IconSpacerPlaceholder {
        @Composable
        fun content() {
            // Passes a height modifier taken from getCardHeight as fillerEnd and an empty click
            // handler, so pressing the fallback does nothing.
            showErrorFallback(
                fillerEnd = Modifier.height(getCardHeight()),
                onClick = {}
            )
        }
    }

    private object TextPlaceholder {
        @Composable
        fun content() {
            Surface(
                content = iconSpacerLambda
            )
        }
    }
}

/*
 * Exposes fixed composable lambdas that render placeholder content: headings and buttons built
 * from string resources, the renderMapPin output, and renderLocationState in its disabled and
 * enabled forms, either bare or wrapped in a Surface. Each exposed lambda delegates to the
 * content() of a private object, so callers hold a plain value they can pass as a content slot.
 * The Surface variants reuse the bare lambdas instead of repeating the renderLocationState call.
 */
package app.location

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.StringResources
import java.util.Locale

/**
 * Holds no state; its members are lambda values and stateless private objects.
 */
internal object PlaceholderComposables {

    internal val headingNoNews: @Composable () -> Unit = { PlaceholderHeadingNoNews.content() }
    internal val buttonNoNews: @Composable () -> Unit = { PlaceholderButtonNoNews.content() }
    internal val emptyState: @Composable () -> Unit = { PlaceholderEmptyState.content() }
    internal val contentHeading: @Composable () -> Unit = { PlaceholderContentHeading.content() }
    internal val setLocationButton: @Composable () -> Unit = { PlaceholderSetLocationButton.content() }
    internal val spacerFalse: @Composable () -> Unit = { PlaceholderSpacerFalse.content() }
    internal val spacerWithFalse: @Composable () -> Unit = { PlaceholderSpacerWithFalse.content() }
    internal val spacerTrue: @Composable () -> Unit = { PlaceholderSpacerTrue.content() }
    internal val spacerWithTrue: @Composable () -> Unit = { PlaceholderSpacerWithTrue.content() }

    private object PlaceholderHeadingNoNews {
        @Composable
        fun content() {
            Text(
                text = stringResource(StringResources.local_news_placeholder_heading_no_news)
            )
        }
    }

    private object PlaceholderButtonNoNews {
        @Composable
        fun content() {
            val text = stringResource(StringResources.local_news_placeholder_button_no_news)
            val uppercaseText = text.uppercase(Locale.getDefault())
            Text(
                text = uppercaseText
            )
        }
    }

    private object PlaceholderEmptyState {
        @Composable
        fun content() {
            renderMapPin()
        }
    }

    private object PlaceholderContentHeading {
        @Composable
        fun content() {
            Text(
                text = stringResource(StringResources.local_news_placeholder_heading_content)
            )
        }
    }

    private object PlaceholderSetLocationButton {
        @Composable
        fun content() {
            val text = stringResource(StringResources.set_location)
            val uppercaseText = text.uppercase(Locale.getDefault())
            Text(
                text = uppercaseText
            )
        }
    }

    private object PlaceholderSpacerFalse {
        @Composable
        fun content() {
            // Disabled-location placeholder with an empty click handler, stretched to the full
            // available width.
            renderLocationState(
                locationEnabled = false,
                onSetLocationClicked = {},
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    private object PlaceholderSpacerWithFalse {
        @Composable
        fun content() {
            // spacerFalse is read when this composable runs, after the object has finished
            // initialising, so the order in which the properties are declared above cannot leave
            // it unset.
            Surface(
                content = spacerFalse
            )
        }
    }

    private object PlaceholderSpacerTrue {
        @Composable
        fun content() {
            // Identical to the disabled placeholder except that locationEnabled is true.
            renderLocationState(
                locationEnabled = true,
                onSetLocationClicked = {},
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    private object PlaceholderSpacerWithTrue {
        @Composable
        fun content() {
            Surface(
                content = spacerTrue
            )
        }
    }
}

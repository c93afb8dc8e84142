/*
 * Builds a scrollable welcome column with a heading and a subheading, plus two chains of nested
 * composable slots. Each object's Content is exposed through a lambda val, and the other objects
 * refer to those vals, which is how the nesting is wired. In the second chain, titleBlockTwo puts
 * iconBlockTwo inside a Surface, and iconBlockTwo gives BottomContent the empty emptyBlockTwo. The
 * welcome column reads the theme's colors and typography at composition time. It shares one
 * remembered scroll state between its fade and its scrolling.
 */
package app.notifications.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ui.fadingedge.verticalFadingEdge
import app.onboarding2.StringRes

internal object WelcomeScreens {

    // -----------------------------
    // 1) Welcome screen (vertical)
    // -----------------------------

    object WelcomeContent {

        @Composable
        @Suppress("unused")
        fun Content() {
            // Only the surface color is taken from this value, and it goes to verticalFadingEdge
            // along with 48.dp.
            val scheme = MaterialTheme.colorScheme

            // One scroll state feeds both the fading edge and verticalScroll, so the fade follows the
            // content's scroll position. Separate states would let the two drift apart.
            val scrollState = rememberScrollState()

            // verticalFadingEdge comes before verticalScroll in the chain, so it wraps the
            // scrolling viewport instead of moving with the scrolled content.
            val contentModifier =
                Modifier
                    .verticalFadingEdge(
                        scrollState,
                        48.dp,
                        scheme.surface,
                    )
                    .verticalScroll(scrollState)

            // This holds a resource reference, which stringResource resolves inside the Column
            // during composition.
            val headingText = StringRes.welcome_heading
            val headingStyle = MaterialTheme.typography.headlineMedium

            // The subheading gets bodyLarge, while the heading above uses headlineMedium.
            val subheadingText = StringRes.welcome_subheading
            val subheadingStyle = MaterialTheme.typography.bodyLarge

            Column(
                modifier = contentModifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Only the heading has the heading semantics. The subheading is drawn with its style
                // alone.
                Text(
                    stringResource(headingText),
                    Modifier.semantics { heading() },
                    style = headingStyle,
                )

                // Fixed gap of 12dp between heading and subheading.
                Spacer(
                    Modifier.height(12.dp)
                )

                // No semantics modifier is given here, so this line carries no heading role.
                Text(stringResource(subheadingText), style = subheadingStyle)
            }
        }
    }

    /**
     * The lambda val makes the welcome column usable as a plain composable slot.
     */
    val welcomeContent: @Composable () -> Unit = { WelcomeContent.Content() }

    //
    // ----------------------------- 2) Placeholder sections -----------------------------
    //

    object PlaceholderBlock {

        /**
         * Calling this emits no UI, so any slot it fills takes no content.
         */
        @Composable
        @Suppress("unused")
        fun Content() {
            // Intentionally empty.
        }
    }

    /**
     * In this chain, titleBlock passes iconBlock to a Surface. iconBlock passes placeholderBlock as
     * the subtitle slot, and placeholderBlock draws nothing, so the subtitle area stays empty.
     */
    val placeholderBlock: @Composable () -> Unit = { PlaceholderBlock.Content() }

    object IconBlock {

        @Composable
        @Suppress("unused")
        fun Content() {
            // WelcomeScreens.placeholderBlock is read when Content runs during composition, so
            // declaring it before this object does not depend on initialization order.
            BottomContent(
                bottomContent = WelcomeScreens.placeholderBlock,
            )
        }
    }

    val iconBlock: @Composable () -> Unit = { IconBlock.Content() }

    object TitleBlock {

        @Composable
        @Suppress("unused")
        fun Content() {
            // The Surface's whole content is iconBlock, so what it shows is whatever BottomContent
            // draws around the empty placeholder.
            Surface(
                content = WelcomeScreens.iconBlock,
            )
        }
    }

    val titleBlock: @Composable () -> Unit = { TitleBlock.Content() }

    object EmptyBlockTwo {

        /**
         * Like PlaceholderBlock, this emits nothing, and it is the innermost slot of the second
         * chain.
         */
        @Composable
        @Suppress("unused")
        fun Content() {
            // Intentionally empty.
        }
    }

    val emptyBlockTwo: @Composable () -> Unit = { EmptyBlockTwo.Content() }

    object IconBlockTwo {

        @Composable
        @Suppress("unused")
        fun Content() {
            // This mirrors IconBlock but passes emptyBlockTwo as bottomContent.
            BottomContent(
                bottomContent = WelcomeScreens.emptyBlockTwo,
            )
        }
    }

    val iconBlockTwo: @Composable () -> Unit = { IconBlockTwo.Content() }

    object TitleBlockTwo {

        @Composable
        @Suppress("unused")
        fun Content() {
            // This mirrors TitleBlock, wrapping iconBlockTwo in a Surface.
            Surface(
                content = WelcomeScreens.iconBlockTwo,
            )
        }
    }

    val titleBlockTwo: @Composable () -> Unit = { TitleBlockTwo.Content() }
}

/*
 * Renders a centered location prompt card made of an optional icon, a heading and one button, all
 * supplied as composable slots. renderLocationState chooses between two variants of it:
 * renderPromptButton, used when locationEnabled is true, and renderDefaultPromptCard, used
 * otherwise. Both variants fill the slots from PlaceholderComposables and pass the click callback
 * through unchanged. The heading is wrapped in a shared centered text style.
 */
package app.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.ApolloButton

/**
 * Stacks its slots top to bottom in a fixed order: icon, heading, button. The caller's modifier is
 * extended with 16dp top and 14dp bottom padding.
 */
@Composable
internal fun renderLocationPromptCard(
    icon: (@Composable () -> Unit)? = null,
    heading: @Composable () -> Unit,
    buttonText: @Composable () -> Unit,
    onButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier.padding(
                bottom = 14.dp,
                top = 16.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Optional icon at the top
        icon?.invoke()
        // Content Heading text
        ProvideTextStyle(
            value = promptTextStyle,
        ) {
            // The heading and button boxes both cap their width at 375dp, so on wide screens the
            // two stay the same width and centered.
            Box(
                modifier =
                    Modifier
                        .padding(top = 20.dp)
                        .sizeIn(maxWidth = 375.dp),
            ) {
                heading()
            }
        }

        // Action button
        Box(
            modifier =
                Modifier
                    .padding(top = 10.dp)
                    .sizeIn(maxWidth = 375.dp),
        ) {
            // The callback is passed positionally as the button's click handler, and buttonText is
            // drawn as the button's content.
            ApolloButton(onButtonClicked) {
                buttonText()
            }
        }
    }
}

@Composable
internal fun renderLocationState(
    locationEnabled: Boolean,
    onSetLocationClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // display the correct UI depending on the state
    if (locationEnabled) {
        // Uses the variant without an icon.
        renderPromptButton(onButtonClicked = onSetLocationClicked, modifier = modifier)
    } else {
        // This function takes the modifier first, unlike renderPromptButton, so the arguments here
        // are in reverse order.
        renderDefaultPromptCard(modifier, onSetLocationClicked)
    }
}

@Composable fun renderDefaultPromptCard(modifier: Modifier, onButtonClicked: () -> Unit) {
    val placeholder = PlaceholderComposables

    // Arguments are positional and must follow the parameter order: icon, heading, buttonText,
    // onButtonClicked, modifier.
    renderLocationPromptCard(
        placeholder.emptyState,
        placeholder.contentHeading,
        placeholder.setLocationButton,
        onButtonClicked,
        modifier,
    )
}

private val promptTextStyle: TextStyle
    /**
     * The getter is composable so that every read takes bodyMedium from the current theme and then
     * overrides its weight, alignment and 24sp line height.
     */
    @Composable get() =
        MaterialTheme.typography.bodyMedium.copy(
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )

@Composable
private fun renderMapPinIcon() {
    Icon(
        painter = painterResource(DrawableIds.ic_map_pin),
        contentDescription =
            stringResource(
                StringResources.local_news_placeholder_icon_content_description,
            ),
    )
}

@Composable
fun renderMapPin() {
    renderMapPinIcon()
}

@Composable
fun renderPromptButton(onButtonClicked: () -> Unit, modifier: Modifier = Modifier) {
    val placeholder = PlaceholderComposables

    // Passing null for the icon makes icon?.invoke() draw nothing.
    renderLocationPromptCard(
        null,
        placeholder.headingNoNews,
        placeholder.buttonNoNews,
        onButtonClicked,
        modifier,
    )
}

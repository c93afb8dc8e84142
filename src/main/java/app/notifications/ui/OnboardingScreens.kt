/*
 * Builds a Compose onboarding screen that shows either a signed-out or a signed-in layout, driven
 * by one `signedIn` flag. `SignInScreen` wraps everything in a content surface. It puts a
 * scrollable `Heading` in the card of `OnboardingCardWithFooter` and the two action buttons in its
 * footer. `Heading` picks its title, subtitle and illustration from the same flag. When the flag
 * becomes true, a `LaunchedEffect` calls the latest `onSignedIn` callback.
 */
package app.notifications.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.onboarding2.DrawableRes
import app.onboarding2.OnboardingCardWithFooter
import app.onboarding2.StringRes
import app.teaser.icons.Icons
import app.teaser.icons.arrowRightIcon
import app.theme2.LightContrastColors
import app.theme2.contentSurface
import app.apollo.ui.OutlinedButton
import ui.ResponsiveBox
import ui.fadingedge.verticalFadingEdge

/**
 * `requiredWidth` fixes the button at 276dp even when the parent allows less or more, and
 * `contentColorFor` picks the theme's matching content color for the primary container.
 */
@Composable
private fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.requiredWidth(276.dp),
    colors = ButtonDefaults.buttonColors(
        MaterialTheme.colorScheme.primary,
        contentColorFor(MaterialTheme.colorScheme.primary),
    ),
) {
    // The tick icon doesn't change on press. A null description leaves it to the label.
    Icon(painterResource(DrawableRes.ic_tick_small), null)
    Text(stringResource(R.string.sign_in_button), style = MaterialTheme.typography.labelLarge)
}

/**
 * Uses the same fixed 276dp width as `PrimaryButton`, so both footer buttons match in size, but
 * takes the secondary color pair.
 */
@Composable
private fun SecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = OutlinedButton(
    onClick = onClick,
    modifier = modifier.requiredWidth(276.dp),
    colors = ButtonDefaults.buttonColors(
        MaterialTheme.colorScheme.secondary,
        contentColorFor(MaterialTheme.colorScheme.secondary),
    ),
) {
    Icon(Icons.mainTabs.arrowRightIcon(), null)
    Text(stringResource(R.string.sign_up_button), style = MaterialTheme.typography.labelLarge)
}

/**
 * Stacks the title, subtitle and a decorative illustration, switching strings and image on
 * `signedIn`.
 */
@Composable
private fun Heading(
    signedIn: Boolean,
    name: String?,
    modifier: Modifier = Modifier,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
    modifier = modifier,
) {
    // When signed in, the name is a format argument of the heading string, and a null name is
    // passed as an empty string rather than the text null.
    Text(
        text = if (signedIn) stringResource(StringRes.signed_in_heading, name ?: "") else stringResource(StringRes.sign_in_heading),
        modifier = Modifier.semantics { heading() },
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.headlineMedium,
    )
    Spacer(Modifier.height(8.dp))
    // The subtitle is drawn in `onSurface` at 70% alpha, so it reads as secondary to the heading.
    Text(
        text = stringResource(if (signedIn) StringRes.signed_in_subheading else StringRes.sign_in_subheading),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.70f),
        style = MaterialTheme.typography.bodyLarge,
    )
    // This spacer and the one after the image have equal weight, so any spare height is split
    // evenly above and below the illustration.
    Spacer(Modifier.weight(1f))
    // The column aligns children to the start, so the image overrides this with its own centered
    // alignment. A null description marks it as decorative.
    Image(
        painter = painterResource(if (signedIn) DrawableRes.ic_onboarding_logged_in else DrawableRes.ic_onboarding_login),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 55.dp),
    )
    Spacer(Modifier.weight(1f))
}

/**
 * `onSignInClick` and `onSignUpClick` are reachable only while signed out, because the footer
 * buttons disappear once `signedIn` is true.
 */
@Composable
fun SignInScreen(
    signedIn: Boolean,
    name: String?,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onSignedIn: () -> Unit,
    modifier: Modifier = Modifier,
) = contentSurface(LightContrastColors.chooseScheme()) {
    // Guards against repeatedly calling onSignedIn.
    // If the SignInScreen is recomposed but signedIn hasn't changed,
    // then key1 for LaunchedEffect will remain the same, and any
    // coroutine registered won't be restarted
    val currentOnSignedIn by rememberUpdatedState(onSignedIn)
    // The effect also runs on first composition, so a screen that opens already signed in calls
    // `onSignedIn` at once. Going false then true calls it again.
    LaunchedEffect(signedIn) {
        if (signedIn) currentOnSignedIn()
    }

    // One `scrollState` feeds both the fading edge and `verticalScroll`, so the 48dp fade follows
    // the heading's actual scroll position.
    OnboardingCardWithFooter(
        cardContent = {
            val scrollState = rememberScrollState()
            Heading(
                signedIn = signedIn,
                name = name,
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalFadingEdge(
                        scrollState,
                        48.dp,
                        MaterialTheme.colorScheme.surface,
                    )
                    .verticalScroll(scrollState),
            )
        },
        bottomContent = {
            if (!signedIn) {
                // When signed in, the footer lambda emits nothing, leaving only the card.
                // Otherwise sign-up comes before sign-in, 24dp apart.
                ResponsiveBox {
                    SecondaryButton(onSignUpClick)
                    Spacer(Modifier.width(24.dp))
                    PrimaryButton(onSignInClick)
                }
            }
        },
        modifier = modifier,
    )
}

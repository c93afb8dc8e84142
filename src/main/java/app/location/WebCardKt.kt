/*
 * Shows a web page inside a card with a transparent layer on top that takes clicks and
 * accessibility actions and passes the card's action URL to the caller. WebCard keeps an error
 * flag that the web view's load or HTTP error callbacks set, which swaps the web view for an error
 * message. That message's click clears the flag, so the web view is composed again. The web view's
 * resize callback sets the card height, which starts at CardHeight.
 */
package app.location

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import android.net.Uri
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.ComposeWebView
import app.ui.components.StatusMessage
import sections.WebCardParameters

/**
 * Height of a WebCard until its content reports its own height.
 */
val CardHeight = 300.dp

/**
 * WebCard composable region.
 * @param parameters The parameters of the WebCard
 * @param onWebCardClicked A callback to handle when a user clicks on the WebCard
 * @param modifier Modifier to be applied to the UI elements
 */
@Composable
fun WebCard(
    parameters: WebCardParameters,
    onWebCardClicked: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the flag across activity recreation, so a failed card stays in its
    // error state instead of reloading on its own.
    val showError = rememberSaveable { mutableStateOf(false) }

    Box(modifier) {
        // Show an error message with a retry action if the webcard failed to load
        if (showError.value) {
            ErrorMessage(
                modifier = Modifier.height(CardHeight),
                onClick = {
                    // Clearing the error shows the webcard again, which reloads it
                    showError.value = false
                },
            )
        } else {
            WebCardContent(
                parameters = parameters,
                onWebCardClicked = onWebCardClicked,
                onError = { showError.value = true },
            )
        }
    }
}

@Composable
private fun WebCardContent(
    parameters: WebCardParameters,
    onWebCardClicked: (Uri) -> Unit,
    modifier: Modifier = Modifier,
    onError: () -> Unit,
) {
    // Stays null until the web view calls onResize, so the card starts at CardHeight; a reported
    // 180 makes the card 180.dp, since the raw Int is used as dp with no conversion.
    val contentHeight = remember { mutableStateOf<Int?>(null) }
    val cardModifier =
        Modifier.height(contentHeight.value?.dp ?: CardHeight)

    // Fallback accessibility label, built from the page URL, for cards without their own
    // contentDescription.
    val webCardDefaultTitle = stringResource(StringResources.web_card_default_title, parameters.url)
    val webCardActionDescription = stringResource(StringResources.web_card_see_more_action)

    // The click layer and the web view share this box, so both take the height from cardModifier.
    Box(modifier.then(cardModifier)) {
        // Layer above the web view that handles clicks and accessibility
        Box(
            Modifier
                .zIndex(1f)
                .fillMaxSize()
                .clickable {
                    // zIndex 1f draws this layer above the web view, so taps reach it first; with
                    // no actionURL a tap does nothing.
                    parameters.actionURL?.let { onWebCardClicked(it) }
                }
                .semantics {
                    contentDescription = parameters.contentDescription ?: webCardDefaultTitle
                    onClick(label = webCardActionDescription) {
                        parameters.actionURL?.let { onWebCardClicked(it) }
                        // Returns true, reporting the action as handled even when actionURL is
                        // null and no callback runs.
                        true
                    }
                },
        )
        // Both error callbacks ignore their arguments and share one path into the error message,
        // and the empty progressIndicator shows nothing while loading.
        ComposeWebView(
            url = parameters.url.toString(),
            4,
            progressIndicator = { },
            shouldOverride = { true },
            onError = { _, _, _ ->
                onError()
            },
            onHttpError = { _, _, _ ->
                onError()
            },
            onResize = { _, height ->
                contentHeight.value = height
            },
        )
    }
}

@Composable
private fun ErrorMessage(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
        // The icon and text share one onSurface color at medium alpha; the null description keeps
        // the icon out of accessibility output.
        Icon(
            painterResource(DrawableIds.ic_error),
            null,
            tint = color,
        )
        Text(
            text = stringResource(StringResources.error_loading_content),
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
            color = color,
        )
        // Gets the retry callback from WebCard, which clears the error flag.
        StatusMessage(onClick = onClick) { }
    }
}

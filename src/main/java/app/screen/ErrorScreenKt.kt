/*
 * Shows a URL in a web view under a back-button bar, and swaps in an error panel when loading
 * fails or there is no URL. webContent builds the scaffold. webViewWithError keeps a remembered
 * error flag that chooses between the web view and errorContent. URLs the page asks to override go
 * through handleUrl, which tries the navigation graph, then an activity of this app, then a custom
 * tab.
 */
package app.screen

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import external.ExternalIntents
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.BackButton
import app.ui.components.ComposeWebView
import app.ui.components.StatusMessage
import app.ui.components.dialog
import java.util.Locale

@Composable
private fun errorContent(showRetry: Boolean, onRetryClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column(
            Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_error),
                contentDescription = null
            )
            Text(
                text = stringResource(StringResources.error_something_went_wrong_msg)
            )
            // Retry appears only when a URL exists, because without one reloading cannot help.
            if (showRetry) {
                StatusMessage(onRetryClicked, content = {
                    Text(
                        text = stringResource(StringResources.retry_button_text).uppercase(Locale.getDefault())
                    )
                })
            }
        }
    }
}

@Composable
internal fun webContent(url: String?, navController: NavController) {
    val context = LocalContext.current

    Scaffold(
        topBar = { toolbar { navController.popBackStack() } }
    ) {
        // The lambda keeps the composition's Context, which handleUrl needs to query and start
        // activities.
        webViewWithError(url, { urlReq ->
            handleUrl(navController, context, urlReq)
        })
    }
}

@Composable
private fun toolbar(onBackClicked: () -> Unit) {
    // The bar is a dialog with an empty title and a back button as its text, and pressing back
    // pops the back stack.
    dialog(
        title = {},
        text = { BackButton(onBackClicked) }
    )
}

@Composable
private fun webViewWithError(url: String?, onHandleUrlOverloading: (String) -> Boolean) {
    // This flag is remembered across recompositions. Any load error sets it, which takes the web
    // view out of the tree and shows the error panel. Retry clears it, which brings ComposeWebView
    // back for the same URL.
    var showError by remember { mutableStateOf(false) }
    if (!showError && url != null) {
        // Null override URLs are rejected before the handler runs, so handleUrl only receives
        // non-null strings from here.
        ComposeWebView(
            url = url,
            modifier = Modifier.fillMaxWidth(),
            shouldOverride = { overridingUrl -> overridingUrl != null && onHandleUrlOverloading(overridingUrl) },
            onError = { _, _, _ ->
                showError = true
            },
        )
    } else {
        errorContent(showRetry = url != null, onRetryClicked = { showError = false })
    }
}

/**
 * Loads the matched activity's class by name. A missing class yields null, so handleUrl falls back
 * to a custom tab.
 */
private fun resolveActivityClass(info: ResolveInfo): Class<*>? =
    try {
        Class.forName(info.activityInfo.name)
    } catch (e: ClassNotFoundException) {
        null
    }

// Opens the url as an in-app deep link if possible, else in an activity of this app, else externally.
private fun handleUrl(navController: NavController, context: Context, incomingUrl: String?): Boolean {
    // A null URL is the only case that returns false, and every path below returns true.
    if (incomingUrl == null) return false
    val uri = Uri.parse(incomingUrl)
    if (navController.graph.hasDeepLink(uri)) {
        navController.navigate(uri)
        return true
    }

    val intent = Intent(Intent.ACTION_VIEW, uri)
    // Only resolvers from this app's own package qualify, and the first one returned is used.
    val self = context.packageManager
        .queryIntentActivities(intent, 0)
        .firstOrNull { it.activityInfo.packageName == context.packageName }
        ?.let(::resolveActivityClass)

    if (self != null) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri, context, self))
        return true
    }

    ExternalIntents.openCustomTab(context, uri)
    return true
}

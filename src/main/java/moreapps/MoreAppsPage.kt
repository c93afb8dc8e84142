/*
 * Shows a scrolling list of other apps from a view model: each entry opens the app when it looks
 * installed and otherwise opens its store link. MoreAppsPage collects the app list and an error
 * event stream, asks for a refresh through onResumeEffect, and wraps each navigation callback so
 * the view model is told of the tap first. OtherAppsList checks each entry's install state with
 * isAppInstalled and passes it to AppActionButton, which picks the action label and the callback
 * to use.
 */
package moreapps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.ui.components.onResumeEffect
import homescreen.moreabc.AbcAppViewData as AppViewData
import homescreen.moreabc.MoreAbcViewModel
import homescreen.moreabc.packageName
import app.error.MessageType

@Composable
fun MoreAppsPage(
    viewModel: MoreAbcViewModel = hiltViewModel(),
    onError: (MessageType) -> Unit,
    navigateToApp: (String) -> Boolean,
    navigateToStorePage: (link: String) -> Unit
) {
    val otherApps by viewModel.otherAppsFlow.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on onError too, so a caller passing a new lambda on each recomposition restarts the
    // collection; repeatOnLifecycle collects only while the lifecycle is at least STARTED.
    LaunchedEffect(lifecycle, viewModel.eventsFlow, onError) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.eventsFlow.collect { onError(it) }
        }
    }
    onResumeEffect { viewModel.refreshOtherApps() }
    // Both callbacks call the view model before navigating, so a tap is reported even if
    // navigation then fails.
    OtherAppsList(
        otherApps = otherApps,
        navigateToApp = { app ->
            viewModel.onOpenApp(app)
            // if can't navigate to app - open in store
            if (!navigateToApp(app.packageName))
                navigateToStorePage(app.storeLink)
        },
        navigateToStorePage = { app ->
            viewModel.onOpenAppStore(app)
            navigateToStorePage(app.storeLink)
        })
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OtherAppsList(
    otherApps: List<AppViewData>,
    navigateToApp: (AppViewData) -> Unit,
    navigateToStorePage: (AppViewData) -> Unit
) {
    Box(modifier = Modifier.verticalScroll(rememberScrollState())) {
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally)
        ) {
            // Each entry gets its own isAppInstalled call, so the install flag is remembered per
            // entry rather than shared across the list.
            otherApps.forEach { app ->
                val isAppInstalled = isAppInstalled(app.packageName)
                // Capping each entry at 600dp lets wide screens fit several entries on one FlowRow
                // line, centred with 16dp gaps; narrow screens get one full-width entry per line.
                Box(modifier = Modifier.sizeIn(maxWidth = 600.dp)) {
                    AppActionButton(
                        app = app,
                        onClick = {
                            if (isAppInstalled)
                                navigateToApp(app)
                            else
                                navigateToStorePage(app)
                        },
                        installed = isAppInstalled
                    )
                    // The divider is drawn inside the same Box, over the bottom edge of the
                    // button, so no extra height is added between entries.
                    Divider(Modifier.align(Alignment.BottomStart))
                }
            }
        }
    }
}

@Composable
fun AppActionButton(
    app: AppViewData,
    onClick: () -> Unit,
    installed: Boolean,
    modifier: Modifier = Modifier
) {
    // The same text is the visible label and the accessibility click label, so both always agree
    // on whether the tap opens or gets the app.
    val actionText =
        if (installed) stringResource(R.string.more_abc_open_btn)
        else stringResource(R.string.more_abc_get_btn)
    Row(
        modifier
            .clickable(
                role = null,
                onClick = onClick,
                onClickLabel = actionText
            )
            .padding(16.dp)
    ) {
        AppIcon(app.imageUrl, Modifier.width(96.dp).padding(end = 16.dp))
        // weight(1f) gives the text column all the row width left after the 96dp icon, including
        // its 16dp end padding.
        Column(Modifier.weight(1f)) {
            TitleText(app.title, Modifier.padding(bottom = 4.dp))
            DescriptionText(app.description, Modifier.padding(bottom = 16.dp))
            Text(actionText, Modifier.align(Alignment.End), style = MaterialTheme.typography.button)
        }
    }
}

@Composable
fun isAppInstalled(packageName: String): Boolean {
    // Starts false, so an entry shows the not-installed label until the resume callback has run at
    // least once.
    var installed by remember { mutableStateOf(false) }
    val packageManager = LocalContext.current.packageManager
    onResumeEffect {
        // getLaunchIntentForPackage returns null when the package is absent or has no launchable
        // activity, so an installed app without a launcher entry counts as not installed and leads
        // to its store page.
        installed = packageManager.getLaunchIntentForPackage(packageName) != null
    }
    return installed
}

@Composable
fun AppIcon(imageUrl: String, modifier: Modifier = Modifier) {
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(imageUrl).build(),
        contentDescription = null,
        modifier = modifier
    )
}

@Composable
fun TitleText(title: String, modifier: Modifier = Modifier) {
    Text(title, style = MaterialTheme.typography.subtitle1, modifier = modifier)
}

@Composable
fun DescriptionText(text: String, modifier: Modifier = Modifier) {
    Text(text, style = MaterialTheme.typography.body2, modifier = modifier)
}

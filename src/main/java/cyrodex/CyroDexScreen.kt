/*
 * Shows a terms or privacy page in a web view, under a top bar with a back button. Links from the
 * page go out to the browser. The web view's override callback hands each link to the view model,
 * which logs a click and emits the URL on urlState. The screen collects that flow while started
 * and opens each URL with openUrlInBrowser. Each resume also logs a screen view for the page type.
 */
package cyrodex

import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.resources.StringResources
import app.settings.openUrlInBrowser
import app.ui.components.BackButton
import app.ui.components.ComposeWebView
import app.ui.components.LifecycleEffects
import app.ui.components.dialog

@Composable
fun CyroDexScreen(
    viewModel: CyroDexViewModel = hiltViewModel(),
    cyroDexType: CyroDexType,
    navController: NavController
) {
    val context = LocalContext.current

    val lifecycleOwner = LocalLifecycleOwner.current
    // Collection runs only while the lifecycle is at least STARTED. URLs emitted outside that
    // window are dropped by the flow, not opened later.
    LaunchedEffect(lifecycleOwner.lifecycle, viewModel.urlState, navController) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.urlState.collect { url ->
                context.openUrlInBrowser(url)
            }
        }
    }

    LifecycleEffects.onResumeEffect {
        viewModel.trackCyroDexView(cyroDexType)
    }

    Scaffold(
        topBar = {
            CyroDexScaffold(
                cyroDexType,
                onBackClicked = {
                    navController.popBackStack()
                }
            )
        },
        content = {
            ComposeWebView(
                url = viewModel.getUrl(cyroDexType),
                shouldOverride = { url ->
                    if (url != null) {
                        // Only non-null URLs reach the view model, but the callback returns true
                        // for every URL.
                        viewModel.onHandleUrlOverloading(url)
                    }
                    true
                }
            )
        }
    )
}

@Composable
fun CyroDexScaffold(
    cyroDexType: CyroDexType,
    onBackClicked: () -> Unit
) {
    // The when is exhaustive, so each new CyroDexType needs a title here.
    val title = when (cyroDexType) {
        CyroDexType.TermsAndConditions -> stringResource(StringResources.settings_terms)
        CyroDexType.PrivacyPolicy -> stringResource(StringResources.settings_privacy_policy)
    }
    dialog(
        title = {
            Text(title)
        },
        text = {
            BackButton(onClick = onBackClicked)
        }
    )
}

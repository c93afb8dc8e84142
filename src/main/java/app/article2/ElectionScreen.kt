/*
 * Shows an election web page inside a Scaffold, passing web view callbacks to the view model and
 * collecting the view model's flows for opening articles, playing audio, opening external links
 * and showing errors while the screen is at least started. The web view reports its back state
 * through two state variables, and both the system back press and the top bar use them. Enter,
 * exit and interaction tracking runs only once both the page url and its title are known. A load
 * or HTTP error replaces the web view with a retry screen until the user taps retry.
 */
package app.article2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.content.ArticleProperties
import app.error.MessageType
import app.resources.DrawableIds
import app.resources.StringResources
import app.ui.components.ComposeWebView
import app.ui.components.LifecycleEffects
import app.ui.components.StatusMessage
import app.ui.gestures.detectInteractions
import app.webbridge.WebAudioPlayback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

@Composable
fun electionScreen(
    viewModel: ElectionViewModel = hiltViewModel(),
    isHandledElectionLink: (Uri) -> Boolean,
    onOpenArticle: (ArticleProperties) -> Unit,
    onOpenExternalUri: (Uri) -> Unit,
    topBar: @Composable (canGoBack: Boolean, onGoBack: () -> Unit) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    // The web view's onNavigate and onGoBack callbacks fill in these two values. Until it reports
    // them, back handling is off and the go-back action does nothing.
    var webViewCanGoBack by remember { mutableStateOf(false) }
    var webViewGoBack by remember { mutableStateOf<() -> Unit>({}) }
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The audio id flow and the web page's device messages both use this playback object.
    val webAudioPlayback = WebAudioPlayback(context, lifecycle)

    // While the web view has history, the system back press navigates inside it.
    BackHandler(webViewCanGoBack) { webViewGoBack() }

    ObserveOpenArticle(viewModel.content, onOpenArticle)
    // Each id from the pending links flow is played as "coremedia" audio.
    ObserveOpenAudio(viewModel.pendingElectionLinksFlow) { coreMediaAudioId ->
        webAudioPlayback.playMedia("audio", "coremedia", coreMediaAudioId)
    }
    ObserveOpenExternal(viewModel.uri, onOpenExternalUri)
    // Errors are collected one at a time, and showSnackbar suspends until the snackbar is
    // dismissed. A later error therefore waits for the current one to be dismissed.
    ObserveShowError(viewModel.errors) { message ->
        scaffoldState.snackbarHostState.showSnackbar(message)
    }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { topBar(webViewCanGoBack, webViewGoBack) },
    ) {
        val url by viewModel.primaryUrl.collectAsStateWithLifecycle()
        // The error flag and the page title are saveable, so they survive configuration changes
        // along with the web view's reported title.
        var showErrorScreen by rememberSaveable { mutableStateOf(false) }
        var pageTitle by rememberSaveable { mutableStateOf<String?>(null) }

        if (showErrorScreen) {
            // Retry only clears the flag. The web view is then composed again with the current
            // url.
            errorScreen(onRetryClicked = { showErrorScreen = false })
        } else {
            val screenLifecycle = LocalLifecycleOwner.current.lifecycle
            // The effect is keyed on pageTitle, so every title change restarts it. While the title
            // is still null, withScreenDetails returns null and nothing is tracked. When the title
            // arrives, the effect restarts and trackEnter fires if the screen is resumed. It fires
            // again after each later resume.
            LaunchedEffect(pageTitle, screenLifecycle) {
                screenLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    withScreenDetails(url, pageTitle, viewModel::trackEnter)
                }
            }
            // Exit is tracked on every pause, again only when both the url and the title are
            // present.
            LifecycleEffects.onPauseEffect { withScreenDetails(url, pageTitle, viewModel::trackExit) }
            val onInteraction: () -> Unit = { withScreenDetails(url, pageTitle, viewModel::trackInteract) }

            ComposeWebView(
                url = url,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(onInteraction) { detectInteractions(this, onInteraction) },
                onTitle = { pageTitle = it },
                shouldOverride = { viewModel.handleUrl(it, isHandledElectionLink) },
                onError = { _, _, _ -> showErrorScreen = true },
                onHttpError = { _, _, _ -> showErrorScreen = true },
                onDeviceMessage = { viewModel.handleDeviceMessage(it, webAudioPlayback) },
                onNavigate = { webViewCanGoBack = it },
                onGoBack = { webViewGoBack = it },
            )
        }
    }
}

// Runs the action only once both the page url and its title are known.
private fun withScreenDetails(url: String?, title: String?, action: (String, String) -> Unit): Unit? =
    if (url != null && title != null) action(url, title) else null

/**
 * Centered icon, generic error text and retry button. The retry callback is passed through to
 * StatusMessage.
 */
@Composable
private fun errorScreen(onRetryClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(id = DrawableIds.ic_error),
                contentDescription = null,
            )
            Text(text = stringResource(id = StringResources.error_something_went_wrong_msg))
            StatusMessage(onRetryClicked, content = RetryButtonComposables.retryButtonContent)
        }
    }
}

/**
 * Forwards each emitted article to the latest callback. rememberUpdatedState swaps in a new
 * callback without restarting collection. Collection stops below STARTED and resumes when the
 * screen is started again.
 */
@Composable
private fun ObserveOpenArticle(
    openArticleFlow: SharedFlow<ArticleProperties>,
    onOpenArticle: (ArticleProperties) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val currentOnOpenArticle by rememberUpdatedState(onOpenArticle)
    LaunchedEffect(lifecycle, openArticleFlow) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            openArticleFlow.collect { currentOnOpenArticle(it) }
        }
    }
}

/**
 * Works like ObserveOpenArticle, but for the audio id flow, which needs no lifecycle handling
 * beyond being started.
 */
@Composable
private fun ObserveOpenAudio(
    openAudioFlow: Flow<String>,
    onOpenAudio: (String) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val currentOnOpenAudio by rememberUpdatedState(onOpenAudio)
    LaunchedEffect(lifecycle, openAudioFlow) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            openAudioFlow.collect { currentOnOpenAudio(it) }
        }
    }
}

/**
 * Works like ObserveOpenArticle, but forwards uris to the external-open callback.
 */
@Composable
private fun ObserveOpenExternal(
    openExternalFlow: SharedFlow<Uri>,
    onOpenExternalUri: (Uri) -> Unit,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val currentOnOpenExternalUri by rememberUpdatedState(onOpenExternalUri)
    LaunchedEffect(lifecycle, openExternalFlow) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            openExternalFlow.collect { currentOnOpenExternalUri(it) }
        }
    }
}

/**
 * Turns each MessageType's string resource id into text with the current context, then passes it
 * to the suspending block. The block and the context are effect keys, so a change to either
 * restarts collection, unlike the other observers, which hold their callback in updated state.
 */
@Composable
private fun ObserveShowError(
    errorFlow: SharedFlow<MessageType>,
    block: suspend (String) -> Unit,
) {
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(lifecycle, errorFlow, block, context) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            errorFlow.collect { error ->
                val errorMessage = context.getString(error.message)
                block(errorMessage)
            }
        }
    }
}

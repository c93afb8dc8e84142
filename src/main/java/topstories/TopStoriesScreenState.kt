/*
 * Holds the top-stories screen's UI handles and turns view-model flows into side effects:
 * navigation, opening login or the opt-out survey, and snackbars. Each observe function suspends
 * in repeatOnLifecycle at STARTED and collects one view-model flow with a small FlowCollector that
 * calls back into this state. Because these functions do not return while the lifecycle is alive,
 * each needs its own coroutine. Navigation failures reach onNavigationError, which shows a generic
 * snackbar on the supplied scope. consumeLaunchSource reads the launch-source extra from the
 * hosting activity's intent and then removes it.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package topstories

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.navigation5.NavigationHandler
import app.teaser.NavigationEvent
import app.ui.components.SnackbarModel
import app.ui.components.SomethingWentWrongSnackbar
import app.ui.components.showSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TopStoriesScreenState(
    val viewModel: TopStoriesViewModel,
    val navController: NavController,
    val scaffoldState: ScaffoldState,
    val isRefreshing: Boolean,
    val pullRefreshState: PullRefreshState,
    val onArticleOptionsClick: (String) -> Unit,
    private val context: Context,
    private val lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val openTeaserEventNavigator: NavigationHandler,
    private val navigateToLogin: () -> Unit,
    private val navigateToOptOutSurvey: (Uri) -> Unit,
) {

    /**
     * Forwards each navigation event to the teaser navigation handler, together with an error
     * callback bound to this screen state.
     */
    private class ScreenMessageCollector(
        private val topStoriesScreenState: TopStoriesScreenState,
    ) : FlowCollector<NavigationEvent> {
        override suspend fun emit(value: NavigationEvent) = handleMessage(value)

        private suspend fun handleMessage(message: NavigationEvent) {
            topStoriesScreenState.openTeaserEventNavigator
                .handleEvent(
                    message,
                    NavigationErrorFunction(topStoriesScreenState),
                )
        }
    }

    /**
     * Collection is cancelled when the lifecycle drops below STARTED, and a fresh collector starts
     * each time it returns to STARTED.
     */
    suspend fun observeOpenTeaserEvents() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.actionFlow.collect(ScreenMessageCollector(this@TopStoriesScreenState))
        }
    }

    /**
     * Handed to the navigation handler as its failure callback; calling it routes to
     * onNavigationError.
     */
    private class NavigationErrorFunction(
        private val topStoriesScreenState: TopStoriesScreenState,
    ) : () -> Unit {
        override fun invoke() = callNavigationError()

        private fun callNavigationError() = topStoriesScreenState.onNavigationError()
    }

    private fun onNavigationError() {
        // Launched on the supplied scope instead of called directly, because invoke is not a
        // suspend function while showSnackbar suspends.
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(context, SomethingWentWrongSnackbar)
        }
    }

    private class OptOutSurveyUriCollector(
        private val topStoriesScreenState: TopStoriesScreenState,
    ) : FlowCollector<Uri> {
        override suspend fun emit(value: Uri) = emitOptOutUri(value)

        private suspend fun emitOptOutUri(uri: Uri) {
            topStoriesScreenState.navigateToOptOutSurvey(uri)
        }
    }

    suspend fun observeOptOutSurveyEvents() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.surveyUriFlow.collect(OptOutSurveyUriCollector(this@TopStoriesScreenState))
        }
    }

    /**
     * Ignores the Unit payload; every emission means one navigateToLogin call.
     */
    private class LoginEventCollector(
        private val topStoriesScreenState: TopStoriesScreenState,
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) = emitShowLogin(value)

        private suspend fun emitShowLogin(unit: Unit) {
            topStoriesScreenState.navigateToLogin()
        }
    }

    /**
     * Each emission of localNewsFlow opens login; the emitted Unit carries no data.
     */
    suspend fun observeShowLoginEvents() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.localNewsFlow.collect(LoginEventCollector(this@TopStoriesScreenState))
        }
    }

    private class SnackbarEventCollector(
        private val topStoriesScreenState: TopStoriesScreenState,
    ) : FlowCollector<SnackbarModel> {
        override suspend fun emit(value: SnackbarModel) = emitSnackbar(value)

        private suspend fun emitSnackbar(snackbar: SnackbarModel) {
            topStoriesScreenState.scaffoldState.snackbarHostState
                .showSnackbar(topStoriesScreenState.context, snackbar)
        }
    }

    /**
     * Each SnackbarModel from teaserFlow is shown through the scaffold's snackbar host, using this
     * state's context.
     */
    suspend fun observeSnackbarEvents() {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.teaserFlow.collect(SnackbarEventCollector(this@TopStoriesScreenState))
        }
    }

    /**
     * Yields the extra at most once per intent: the first call removes it, so a second call
     * returns null. It also returns null when no Activity wraps the context.
     */
    fun consumeLaunchSource(): String? {
        val activity: Activity? = findActivity(context)
        val previousLaunchSource: String? =
            activity?.intent?.getStringExtra("au.net.rentatia.apollo.launch_source")
        // consume previous launch source, if set
        if (previousLaunchSource != null) {
            activity?.intent?.removeExtra("au.net.rentatia.apollo.launch_source")
        }

        return previousLaunchSource
    }

    private companion object {
        // Walks the ContextWrapper chain until an Activity is found
        fun findActivity(context: Context): Activity? {
            var currentContext = context
            // An Activity is itself a ContextWrapper, so it is checked before unwrapping. The loop
            // ends with null when the chain reaches a context that is not a wrapper.
            while (currentContext is ContextWrapper) {
                if (currentContext is Activity) {
                    return currentContext
                }
                currentContext = currentContext.baseContext
            }
            return null
        }
    }

    /**
     * collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so while
     * stopped the value stays at the last one received.
     */
    @Composable
    internal fun getTopStories() =
        viewModel.stories
            .collectAsStateWithLifecycle()
            .value
}

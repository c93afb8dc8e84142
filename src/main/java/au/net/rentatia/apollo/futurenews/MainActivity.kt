/*
 * Runs the app's single Compose screen. onCreate passes the launch intent to a view model, builds
 * the shared app state and composes a scaffold that places the bottom bar, snackbar host and audio
 * player around the navigation host. Later intents reach a listener that is registered only while
 * NavigationHost is composed, and each goes either to profile handling or to deep-link navigation.
 * Bottom-bar taps become navigation requests on the injected request state, and
 * NavigationRequestReceiver applies them to the same nav controller. Onboarding is pushed once
 * when the stored flag reads false and popped once it becomes true.
 */
package au.net.rentatia.apollo.futurenews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.apollo.ui.ApolloScaffold
import ic.Authentication
import analytics2.LaunchSource
import app.modules.ApolloAppState
import app.modules.ApolloNavigationBarSingletons
import app.modules.getAudioPlayer
import app.modules.getBottomBar
import app.modules.FutureNewsNavHost
import app.modules.InjectableActivity
import app.modules.LaunchViewModel
import app.modules.isLandscape
import app.modules.rememberApolloAppState
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestReceiver
import app.navigation.NavigationRequestState
import app.navigation.handleRequest
import app.network.NetworkMonitor
import app.preferences.UserPreferencesDataStore
import app.preferences.isFutureNewsOnboardingCompleted
import au.net.rentatia.profile.model.AbcUser
import au.net.rentatia.profile.profileAction
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * entry point into the app that contains the navigation bar and navigation hosts
 */
@AndroidEntryPoint
class MainActivity : InjectableActivity() {
    /**
     * viewModels() scopes this to the activity, so onCreate and the new-intent listener give
     * intents to the same instance, and it outlives configuration changes.
     */
    private val viewModel: LaunchViewModel by viewModels()
    
    /**
     * Hilt fills this and the other injected fields during super.onCreate, so none of them may be
     * read before that call returns.
     */
    @Inject
    lateinit var userPreferencesDataStore: UserPreferencesDataStore
    
    @Inject
    lateinit var authentication: Authentication

    /**
     * Bottom-bar clicks send requests into this object and NavigationRequestReceiver takes them
     * out, so both sides must use this one instance.
     */
    @Inject
    lateinit var navigationRequestState: NavigationRequestState<NavigationRequest>

    @Inject
    lateinit var networkMonitor: NetworkMonitor
    
    /**
     * The same instance goes to rememberApolloAppState and to SnackbarHost, so snackbars that the
     * app state shows appear in the scaffold's host.
     */
    @Inject
    lateinit var snackbarHostState: SnackbarHostState
    
    companion object {
        /**
         * Builds an explicit ACTION_VIEW intent for this activity and stores the launch source as
         * the enum's name string, not the enum itself.
         */
        fun createLaunchIntent(context: Context, data: Uri, launchSource: LaunchSource): Intent {
            val intent = Intent(Intent.ACTION_VIEW, data, context, MainActivity::class.java)
            intent.putExtra("au.net.rentatia.apollo.launch_source", launchSource.name)
            return intent
        }
    }

    @Composable
    private fun NavigationHost(navController: NavHostController) {
        // Keyed on navController: if the controller changes, the old listener is removed before a
        // new one is added, so no intent is handled twice.
        DisposableEffect(navController) {
            fun onNewIntent(intent: Intent) {
                // Passes false because an intent arriving here never marks a new task root, unlike
                // the call in onCreate.
                viewModel.handleLaunchIntent(false, intent)
                when (intent.profileAction) {
                    // runCatching drops any exception from an unmatched or malformed deep link and
                    // discards the result. Intents that carry a profileAction skip navigation, and
                    // their login and logout callbacks do nothing.
                    null -> runCatching { navController.handleDeepLink(intent) }
                    else -> authentication.handleProfileIntent(intent, onLogin = { _: AbcUser? -> }, onLogout = {})
                }
            }
            
            // The consumer is held in a variable because removal needs the same object that was
            // added. A new function reference would not match.
            val consumer = Consumer<Intent>(::onNewIntent)
            addOnNewIntentListener(consumer)
            
            object : DisposableEffectResult {
                override fun dispose() {
                    removeOnNewIntentListener(consumer)
                }
            }
        }
    }
    
    @Composable
    private fun NoInternetConnectionSnackbar(
        appState: ApolloAppState,
        context: Context = LocalContext.current,
    ) {
        // Collection stops while the lifecycle is below STARTED, so the effect below only reacts
        // while the screen is visible.
        val isOffline by appState.isOffline.collectAsStateWithLifecycle()
        
        // Restarts only when isOffline changes, so each switch to offline shows the notice once.
        // The first composition while online runs dismissSnackbar once.
        LaunchedEffect(isOffline) {
            if (isOffline) {
                appState.onNoInternetConnection(context)
            }
            else {
                appState.dismissSnackbar()
            }
        }
    }
    
    @Composable
    private fun MainActivityScaffold(
        appState: ApolloAppState,
        coroutineScope: CoroutineScope,
        navHost: @Composable () -> Unit,
    ) {
        ApolloScaffold(
            bottomBar = {
                if (appState.shouldShowNavigationBar()) {
                    appState.getBottomBar {
                        // The tapped destination is sent as a top-level request through
                        // navigationRequestState, not straight to the nav controller.
                        coroutineScope.launch {
                            navigationRequestState.navigate(NavigationRequest.NavigateToTopLevel(it))
                        }
                    }
                }
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState, snackbar = ApolloNavigationBarSingletons.navigationBarContent)
            },
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .composed {
                        // in landscape the content keeps clear of the navigation bars
                        if (isLandscape()) navigationBarsPadding() else this
                    }
            ) {
                navHost()
                // Composed after navHost in the same Box, so the player draws over the content at
                // the bottom centre.
                appState.getAudioPlayer(modifier = Modifier.align(Alignment.BottomCenter))
            }
        }
    }
    
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // isTaskRoot tells the view model whether this launch started a new task.
        viewModel.handleLaunchIntent(isTaskRoot, intent)

        setContent {
            val coroutineScope = rememberCoroutineScope()
            // appState's navController is shared by NavigationHost, the onboarding effects,
            // FutureNewsNavHost and the request receiver.
            val appState = rememberApolloAppState(
                networkMonitor = networkMonitor,
                snackbarHostState = snackbarHostState
            )
            val windowSizeClass = calculateWindowSizeClass(this)
            // Null means the value is not loaded yet. Neither onboarding branch runs until the
            // store emits, so users who already finished onboarding never see it flash.
            val completed by userPreferencesDataStore.isFutureNewsOnboardingCompleted
                .collectAsStateWithLifecycle(initialValue = null)
        
            NavigationHost(appState.navController)
            NoInternetConnectionSnackbar(appState = appState)

            AppTheme {
                // A remembered flag, not saved state, so the route is pushed once per composition.
                // The pop runs only if this composition pushed it. For example, if the flag goes
                // from null to false to true, the route is pushed and then popped. If it starts as
                // true, neither runs.
                var onboardingShown by remember { mutableStateOf(false) }
                if (completed == false && !onboardingShown) {
                    LaunchedEffect(completed) {
                        appState.navController.navigate("futureNews/onboarding")
                        onboardingShown = true
                    }
                }
                // Finished (its last step, skip or set up later stores it), onboarding gives way to the tabs.
                if (completed == true && onboardingShown) {
                    // inclusive = true also removes the onboarding entry itself, not only the
                    // entries above it.
                    LaunchedEffect(completed) { appState.navController.popBackStack("futureNews/onboarding", inclusive = true) }
                }
                MainActivityScaffold(appState, coroutineScope) {
                    FutureNewsNavHost(appState = appState, windowSizeClass = windowSizeClass)
                }
            }

            // remember keyed on appState passes the same suspend lambda on each recomposition.
            // handleRequest gets the audio player, and failures go to logNavigationError.
            NavigationRequestReceiver(
                navigationRequestState,
                remember<suspend (NavigationRequest) -> Unit>(appState) {
                    { request ->
                        appState.navController.handleRequest(request, appState.audioPlayer) {
                            appState.logNavigationError(it)
                        }
                    }
                }
            )
        }
    }
}

/*
 * Hosts the app's main screen. onCreate either builds the navigation UI and then routes the launch
 * intent, or only starts push setup when the view model reports future news. Deep links are tried
 * in a fixed order: the nav graph's own matching, then a notification "url" extra rebuilt as an
 * ACTION_VIEW intent, then AppLink parsing that starts DeepLinkActivity. The
 * deepLinkStartedInSetup flag is shared by setup and routeIntent so one intent does not start
 * DeepLinkActivity twice. The audio service is bound from onStart to onStop, and its binder lets a
 * destination listener pause playback on video screens.
 */
package au.net.rentatia.apollo.homescreen

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import analytics.events2.CustomEventTracker
import arrow.core.Either
import au.net.rentatia.apollo.compose.bridge.MiniAudioPlayerView
import au.net.rentatia.apollo.deeplink.DeepLinkActivity
import au.net.rentatia.apollo.media.AudioPlayerService
import au.net.rentatia.profile.getProfileAction
import au.net.rentatia.profile.model.AbcUser
import ic.Authentication
import app.base.RemoteConfig
import app.deeplink.CollectionContextAccessor
import app.deeplink.CollectionContextBundleHelpers
import history.HistoryTracker
import home.BaseHomeActivity
import app.home2.MainViewModel
import app.home2.isLaunchedFromNotification
import home.ScreenPlugin
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import analytics2.LaunchSource
import app.link.AppLink
import app.link.LinkType
import app.onboarding3.ChoiceListener
import app.onboarding3.LocalNewsConfig
import app.onboarding3.LocalNewsDialog
import app.location.search.SavedLocationStore
import app.location.search.UserLocation
import logging.AppLogger
import app.mainmenu.MainMenuView
import app.profile.mapper.toUserProfile
import app.navigation4.isBrowseSelected
import app.navigation4.isElectionSelected
import app.navigation4.isJustInSelected
import app.navigation4.isMyTopicsSelected
import app.navigation4.isTopStoriesSelected
import app.error.MessageType
import app.navigation3.AppNavGraph
import profile.navigation.ProfileNavigator
import onboarding.OnboardingRedirector
import profile.ProfileFlow
import app.resources.Layout
import app.resources.ViewIds
import splash.SplashHandler
import app.startup.RemoteConfigInitializer
import app.weather.WeatherLifecycleObserver

/**
 * The primary screen for the application.
 */
class HomeScreenActivity : BaseHomeActivity(), ScreenPlugin {

    private val viewModel: MainViewModel by viewModels()

    @Inject
    lateinit var authentication: Authentication

    @Inject
    lateinit var onboardingChecker: OnboardingRedirector

    @Inject
    lateinit var firebaseRemoteConfigInitializer: RemoteConfigInitializer

    @Inject
    lateinit var unstructuredAnalytics: CustomEventTracker

    @Inject
    lateinit var locationPreferences: SavedLocationStore

    @Inject
    lateinit var contentConsumptionHistoryTracker: HistoryTracker

    /**
     * Stays null until the bound service connects and is reset to null on disconnect, so the pause
     * call on video destinations does nothing while unbound.
     */
    private var audioService: AudioPlayerService.LocalBinder? = null
    private val audioServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            audioService = binder as AudioPlayerService.LocalBinder
        }

        override fun onServiceDisconnected(className: ComponentName) {
            audioService = null
        }
    }

    /**
     * Set by setup when it has already passed the launch intent to handleDeepLink, so routeIntent
     * skips that final step for the same intent.
     */
    private var deepLinkStartedInSetup = false

    /**
     * Lazy so that the addObserver call in setup and the removeObserver call in onDestroy use the
     * same observer instance.
     */
    private val lifecycleTrackerLazy by lazy {
        WeatherLifecycleObserver(this)
    }

    /**
     * The fragment is looked up again on every access and only exists after setup has set the
     * content view. Before that the cast of a null fragment throws, so routeIntent must run after
     * setup.
     */
    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment) as NavHostFragment).navController

    /**
     * Any exception from the lookup is turned into a null result instead of propagating to the
     * caller.
     */
    override fun getMiniAudioPlayer(): View? =
        Either.catch { findViewById<View>(ViewIds.miniAudioPlayer) }.getOrNull()

    /**
     * Returns the place snacker view, or null if it cannot be found.
     */
    override fun getPlaceSnacker(): View? =
        Either.catch { findViewById<View>(ViewIds.placeSnacker) }.getOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, which the splash screen library
        // requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        SplashHandler.finishSplashActivity(false)

        // runBlocking keeps the whole branch inside onCreate, so the layout and nav graph exist
        // before onCreate returns.
        runBlocking {
            if (!viewModel.hasFutureNews()) {
                setup(savedInstanceState)
                routeIntent(intent)
            } else {
                // No layout or nav graph is set in this branch, so nothing here may touch
                // navController.
                viewModel.initPush(context = this@HomeScreenActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleTrackerLazy)
    }

    override fun onStart() {
        super.onStart()
        firebaseRemoteConfigInitializer.refresh()
        // Binding on every start pairs with the unbind in onStop. BIND_AUTO_CREATE creates the
        // service if it is not running.
        bindService(
            Intent(this@HomeScreenActivity, AudioPlayerService::class.java),
            audioServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun onStop() {
        super.onStop()
        unbindService(audioServiceConnection)
    }

    /**
     * This extension is declared as a member, so it can only be called inside this activity. The
     * destination listener in setup uses it for "my_topics/topics" routes.
     */
    fun CustomEventTracker.logMyTopicClick() {
        trackCustomEvent("menu_my_topic_click", emptyMap())
    }

    /**
     * Tablets show the dialog as a floating DialogFragment. Phones add it to the in-layout dialog
     * container instead.
     */
    override fun showAccessRequest(onAccessRequested: ChoiceListener) {
        if (isTablet()) {
            createAccessDialog(onAccessRequested)
                .show(supportFragmentManager, "local_news")
        } else {
            supportFragmentManager.beginTransaction().apply {
                val dialog = createAccessDialog(onAccessRequested)
                add(ViewIds.activity_home_screen_dialog_container, dialog)
                // The back stack entry lets Back remove the dialog fragment; while it shows it is the
                // primary navigation fragment, so Back reaches it before the default nav host.
                setPrimaryNavigationFragment(dialog)
                addToBackStack(null)
                commit()
            }
        }
    }

    /**
     * Maps the dialog's callbacks onto the listener: enable accepts, back declines, and a plain
     * dismiss reports nothing.
     */
    fun createAccessDialog(onAccessRequested: ChoiceListener): LocalNewsDialog =
        LocalNewsDialog.newInstance(LocalNewsConfig.DefaultLocalNewsConfig.DEFAULT).apply {
            setListener(
                object : LocalNewsDialog.Listener {
                    override fun onEnable() = onAccessRequested.onAccept()

                    override fun onBack() = onAccessRequested.onDecline()

                    override fun onDismissed() {}
                },
            )
        }

    /**
     * Routes the Intent depending on where the Activity was launched from.
     */
    private fun routeIntent(intent: Intent) {
        // Called with false here, while setup passes isTaskRoot, so on the normal path the view
        // model sees the same intent twice.
        viewModel.handleLaunchIntent(false, intent)

        // On login the user's profile location becomes the local news location; a null user leaves
        // it unchanged. On logout the location resets to a default UserLocation and the reading
        // history is cleared.
        if (intent.getProfileAction() != null) {
            authentication.handleProfileIntent(
                intent = intent,
                onLogin = { onboardedUser: AbcUser? ->
                    onboardedUser?.toUserProfile()
                        ?.let(locationPreferences::setEditLocalNews)
                },
                onLogout = {
                    locationPreferences.setEditLocalNews(
                        value = UserLocation(),
                    )
                    contentConsumptionHistoryTracker.clear()
                },
            )
        }

        // A match in the nav graph ends routing, so neither the notification URL nor AppLink
        // handling runs for that intent.
        if (navController.handleDeepLink(intent)) {
            return
        }

        if (handleNotificationUrl(navController, intent)) return

        // Skips AppLink handling when setup has already launched DeepLinkActivity for this intent.
        if (!deepLinkStartedInSetup) handleDeepLink(intent)
    }

    fun handleNotificationUrl(navController: NavController, intent: Intent): Boolean {
        // An intent without a "url" extra yields null here, so the method returns false. With one,
        // a new intent carrying LaunchSource.NOTIFICATION is built and the result depends only on
        // whether the nav controller accepts it.
        val intentWithLaunchSource = intent.extras?.getString("url")?.toUri()
            ?.let { createIntent(this, it, LaunchSource.NOTIFICATION) }

        intentWithLaunchSource?.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP,
        )

        return intentWithLaunchSource?.let { navController.handleDeepLink(intent = it) == true }
            ?: false
    }

    /**
     * Handles deep link intent.
     */
    fun handleDeepLink(intent: Intent) {
        // Nothing is launched when the intent has no data or AppLink.parse cannot parse it.
        intent.data?.let { uri ->
            val polishedUri = AppLink.parse(uri)
            polishedUri?.let { link ->
                DeepLinkActivity.start(context = this, deeplink = link, source = LinkType.UNIVERSAL_LINK)
            }
        }
    }

    /**
     * The menu view is created in code and bound to the same controller that drives the nav host.
     */
    fun setupBottomNavigation(navController: NavController) {
        val container = findViewById<ViewGroup>(ViewIds.bottom_navigation_container)
        val mainMenuView = MainMenuView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
        container.addView(mainMenuView)
        mainMenuView.navController = navController

        // The menu shows only on top-level destinations. A Just In destination makes the list
        // contain true, so the menu is VISIBLE; an article destination matches none of the checks,
        // so it is GONE.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val isNavigationVisible = listOf(
                destination.isTopStoriesSelected(),
                destination.isMyTopicsSelected(),
                destination.isJustInSelected(),
                destination.isBrowseSelected(),
                destination.isElectionSelected(),
                AppNavGraph.isNordaDexDestination(destination),
            ).any { it }
            mainMenuView.visibility = if (isNavigationVisible) View.VISIBLE else View.GONE
        }
    }

    fun setup(savedInstanceState: Bundle?) {
        viewModel.handleLaunchIntent(isTaskRoot, intent)

        setContentView(Layout.activity_home_screen)

        // Custom navigators are registered before the graph is set
        navController.navigatorProvider.addNavigator(
            ProfileNavigator(activity = this),
        )
        // The graph is built with the tablet flag, so the destinations can differ between tablet
        // and phone layouts.
        navController.graph = AppNavGraph.createNavGraph(
            navController = navController,
            context = this,
            isTablet = isTablet(),
        )

        // Runs after the graph is assigned, because the redirect goes through navController.
        onboardingChecker.redirect(this, navController)
        setupBottomNavigation(navController)
        // Only on a fresh creation, so recreating the activity with saved state does not launch
        // the links again.
        if (savedInstanceState == null) {
            // Only intents the graph itself cannot match go to handleDeepLink here. Matching ones
            // are left to navController.handleDeepLink in routeIntent.
            if (!navController.graph.hasDeepLink(
                    NavDeepLinkRequest(intent),
                )
            ) {
                handleDeepLink(intent)
                deepLinkStartedInSetup = true
            }

            // The return value is ignored here.
            handleNotificationUrl(navController, intent)
        }
        val miniAudioPlayer = findViewById<MiniAudioPlayerView>(ViewIds.miniAudioPlayer)
        miniAudioPlayer.audioErrorListener = {
            showMessage(MessageType.ERROR_LOADING_CONTENT_BRIEF_MESSAGE, null, autoDismiss = true)
        }
        navController.addOnDestinationChangedListener { _, destination, bundle ->
            if (CollectionContextBundleHelpers.getCollectionContextSize(object : CollectionContextAccessor {}, bundle) > 1) {
                miniAudioPlayer.addActionBarBottomMargin()
            } else {
                miniAudioPlayer.resetBottomMargin()
            }
            // The route prefix is compared case-insensitively, so a route such as "Article/{id}"
            // qualifies only when the bundle reports a launch from a notification.
            if (destination.route?.startsWith("article", ignoreCase = true) == true &&
                bundle?.isLaunchedFromNotification(unstructuredAnalytics) == true
            ) {
                miniAudioPlayer.addActionBarBottomMargin()
            }
            if (destination.route?.contains("my_topics/topics") == true) {
                unstructuredAnalytics.logMyTopicClick()
            }
            // Matches "video" anywhere in the route, not just at its start.
            if (destination.route?.contains("video") == true) {
                // Video destinations hide the mini audio player
                miniAudioPlayer.visibility = View.GONE
                audioService?.pause()
            } else {
                miniAudioPlayer.visibility = View.VISIBLE
            }
        }

        // The consent check runs in a coroutine tied to the activity lifecycle, so it is cancelled
        // if the activity is destroyed.
        lifecycleScope.launch {
            ProfileFlow.TOP_STORIES.let {
                authentication.checkUserConsent(this@HomeScreenActivity, it.returnToUri, it.source)
            }
        }
        lifecycle.addObserver(lifecycleTrackerLazy)
        if (RemoteConfig.isInAppUpdatesEnabled) {
            // Registration happens while onCreate is still running, which the Activity Result API
            // requires before the activity starts.
            val launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
                if (result.resultCode != Activity.RESULT_OK) {
                    // A result other than RESULT_OK is only logged and nothing is retried.
                    AppLogger.d("Update flow failed! Result code: ${result.resultCode}")
                }
            }
            viewModel.checkForAppUpdate(launcher)
        }
    }

    companion object {
        private val TAG: String = HomeScreenActivity::class.java.simpleName

        fun launch(context: Context) {
            context.startActivity(Intent(context, HomeScreenActivity::class.java))
        }

        /**
         * The launch source is stored as its enum name, so LaunchSource.NOTIFICATION is saved as
         * the string "NOTIFICATION" under the launch_source extra.
         */
        fun createIntent(
            context: Context,
            data: Uri,
            launchSource: LaunchSource,
        ): Intent = Intent(Intent.ACTION_VIEW, data, context, HomeScreenActivity::class.java).apply {
            putExtra("au.net.rentatia.apollo.launch_source", launchSource.name)
        }
    }
}

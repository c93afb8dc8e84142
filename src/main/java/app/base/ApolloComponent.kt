package app.base

import android.app.Activity
import android.app.Service
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsInitializer
import app.analytics.AnalyticsTracker
import app.analytics.RemoteConfigMapper
import app.analytics.SourceModule
import app.config.AppConfig
import au.net.rentatia.apollo.domain.usecase.CategoryItemsUseCase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.geo.GeoChecker
import app.location.search.SavedLocationStore
import app.weather.WeatherRepository
import app.videosettings.VideoSettingsViewModel
import cyrodex.CyroDexViewModel
import au.net.rentatia.apollo.common.ui.navigation.ShareBroadcastReceiver
import au.net.rentatia.apollo.weather.WeatherUpdateWorker
import au.net.rentatia.terminus.domain.TerminusRepository
import aurora.weather.WeatherService
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.config.ConfigLoader
import app.preferences.AppPreferencesFactory
import coil.ImageLoader
import app.preferences.PreferencesDataStoreFactory
import app.preferences.PreferencesModule
import app.preferences.SharedPreferencesFactory
import au.net.rentatia.apollo.base.ApolloApplication
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import article.ArticleFragmentInjector
import articles.ArticleInjector
import common.CommonFragmentInjector
import components.ComponentInjector
import detail.DetailFragmentInjector
import entry.EntryInjector
import feature.FeatureComponentInjector
import home.HomeInjector
import injection.FragmentInjection
import listing.ListFragmentInjector
import locationonboarding.LocationFragmentInjector
import locationonboarding.LocationOnboardingInjector
import locationsearch.LocationSearchFragmentInjector
import locationsearch.LocationSearchInjector
import modules.ModuleInjector
import screens.ScreenInjector
import topicedit.EditTopicsFragmentInjector
import topics.EditTopicsInjector
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.OkHttpClient
import onboarding.OnboardingPrefs
import unnamed.SplashPresenter
import app.startup.RemoteConfigInitializer
import app.tracking2.Analytics
import ic.Authentication
import ic.AuthenticationImpl
import app.inject.fragment.MediaAnalyticsReporter
import app.media.StreamFetcher
import app.terminus.TerminusClientFactory
import au.net.rentatia.apollo.media.AudioPlayerService
import media.MediaInjector

/**
 * The application's component (the singleton component that Hilt would generate), written by hand:
 * it builds each binding through the tree's factories and modules, once for the singletons, and
 * hands out the activity-retained, activity, fragment, service and view-model components, which
 * inject the screens through their members injectors.
 *
 * A screen's part adds its injector to the sub-component that its Hilt base casts to, and its
 * view-models to [ViewModelC.getHiltViewModelMap]. The activity, fragment and service components
 * take the joining classes app.base.BaseActivity, BaseComponentFragment and BaseAppWidget as their
 * bases once the injectors those list are all in the build.
 */
class ApolloComponent private constructor(
    private val applicationContextModule: ApplicationContextModule,
) : BaseSupportActivity() {

    class Builder {
        private var applicationContextModule: ApplicationContextModule? = null

        fun module(module: ApplicationContextModule): Builder = apply { applicationContextModule = module }

        fun build(): ApolloComponent =
            ApolloComponent(checkNotNull(applicationContextModule) { "ApplicationContextModule must be set" })
    }

    companion object {
        @JvmStatic
        fun create(): Builder = Builder()
    }

    // Singleton bindings, each built once on first use.
    val context: Context
        get() = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)

    private val configLoader = ConfigLoader()
    private val params: AppConfig.Params by lazy { configLoader.loadParams(context) }
    val flurryKeys: AppConfig.FlurryKeys by lazy { configLoader.extractKeys(params) }
    val pushConfig: AppConfig.PushConfig by lazy { configLoader.extractPush(params) }
    val terminus: AppConfig.TerminusConfig by lazy { configLoader.extractTerminus(params) }
    val urlConfig: AppConfig.UrlConfig by lazy { configLoader.extractUrl(params) }

    private val preferencesModule = PreferencesModule()
    val userPreferences by lazy {
        AppPreferencesFactory.provideAppPreferences(
            preferencesModule, PreferencesDataStoreFactory.provideDataStore(preferencesModule, context)
        )
    }

    val sharedPreferences by lazy { SharedPreferencesFactory.provideSharedPreferences(preferencesModule, context) }
    val onboardingPrefs by lazy { OnboardingPrefs(sharedPreferences) }
    val appConfig by lazy { AppConfig() }

    fun splashPresenter() = SplashPresenter(onboardingPrefs)

    private val appModule = AppModule()
    val ioDispatcher: CoroutineDispatcher by lazy { IoDispatcherFactory.create(appModule) }
    val navigationRequestState by lazy { app.navigation.NavigationRequestState<app.navigation.NavigationRequest>() }
    val okHttpClient: OkHttpClient by lazy { OkHttpClientFactory.create(appModule) }
    val geoChecker: GeoChecker by lazy { GeoCheckerFactory.create(appModule, context) }
    val imageLoader: ImageLoader by lazy { ImageLoader.Builder(context).okHttpClient(okHttpClient).build() }

    // Weather and location.
    val auroraClient by lazy { AuroraClientFactory.create(AuroraModule(), context, ioDispatcher) }
    val weatherService: WeatherService by lazy { WeatherServiceFactory.create(appModule, context) }
    val weatherRepository: WeatherRepository by lazy { app.weather.WeatherRepositoryFactory().createRepository(context) }
    val savedLocationStore by lazy { SavedLocationStore(sharedPreferences) }
    val locatorApi by lazy { LocatorApiFactory.create(appModule, context) }
    val suburbFetcher by lazy { SuburbFetcherFactory.create(appModule, context, auroraClient) }
    val locationProvider: location.LocationProvider by lazy { location.LocationProviderImpl(context) }
    val suburbPredictions by lazy { au.net.rentatia.apollo.domain.usecase.StreamItemsUseCase(savedLocationStore, locatorApi) }

    // content: the content API's REST repository.
    val terminusRepository: TerminusRepository by lazy {
        TerminusRepositoryFactory.create(appModule, context, false, analyticsTracker, terminus, appModule.getUserAgentTag())
    }

    // search: the Algolia index behind both shells' search screens (the search host setting points its clients
    // at the stand-in server), with the device id as the Insights user token.
    private val searchModule = app.modules.SearchModule()
    private val deviceId by lazy { search.SearchModule().createIdfvHelper(context) }
    val coreSearch by lazy { searchModule.provideCoreSearch(context, deviceId) }
    val searchApi by lazy {
        search2.AlgoliaSearchAPI(context, app.modules.SearchModule.API_KEY, app.modules.SearchModule.APP_ID,
            app.modules.SearchModule.INDEX_NAME, deviceId.getIdfv(), analyticsTracker)
    }
    internal val searchInsights by lazy { searchModule.provideInsights(context) }

    // Analytics (the trackers start with the application; remote config gives the optional ones),
    // sign-in and remote config.
    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
    val analyticsInitializer by lazy {
        AnalyticsInitializer(context, terminus, CategoryItemsUseCase(savedLocationStore),
            SourceModule.provide(RemoteConfigMapper(), firebaseRemoteConfig))
    }
    val analyticsTracker: AnalyticsTracker by lazy { AnalyticsTrackerFactory.create(appModule, analyticsInitializer) }
    val userAnalytics by lazy { UserAnalyticsFactory.create(appModule, analyticsTracker, Analytics.eventTracker) }
    val authentication: Authentication by lazy { AuthenticationImpl(userAnalytics, context, ioDispatcher) }
    val remoteConfigInitializer by lazy { RemoteConfigInitializer(analyticsTracker) }
    // analytics: the module context of the links the app makes (the screen the user is on).
    val moduleContextManager by lazy { app.modules.AnalyticsConfigModule().provideStagingAnalyticsConfig(firebaseRemoteConfig) }
    // home: the reading history (kept only when remote config enables storage) and Future News.
    val historyTracker: history.HistoryTracker by lazy {
        history.SeesawHistoryTracker(seesaw.SeesawClient(context, context.getString(android.AbcApplication.R.string.user_data_api_url)))
    }
    internal val futureNewsRepository by lazy { app.modules.FutureNewsRepository(firebaseRemoteConfig, userPreferences) }
    // home: Play's in-app update service (not served here): the library's fake, which reports no update unless a test sets one.
    val appUpdateManager by lazy { com.google.android.play.core.appupdate.testing.FakeAppUpdateManager(context) }
    // futurenews: the content API's GraphQL client of the Compose shell's screens.
    val terminusGraphQlClient by lazy { TerminusGraphQlClientFactory().createConfig(configLoader.createTerminusUrlSource(params)) }

    // feeds: the followed topics live in the app preferences.
    val appPreferences: app.preferences.AppPreferences by lazy { app.preferences.AppPreferences.create(context) }
    // feeds: whether the geocheck places the device outside Australia (Browse then shows its topics alone).
    val restOfWorldInitializer by lazy { app.startup.RestOfWorldInitializer(geoChecker, appPreferences) }

    // topstories: the sections of the feed (CoreMedia collections, recommendations, local news) and the local region.
    val regionResolver by lazy {
        topstories.CoreMediaRegionResolver(authentication, au.net.rentatia.apollo.domain.usecase.FetchItemUseCase(savedLocationStore))
    }
    val topStoriesRepository by lazy {
        val config = topstories.TopStoriesConfigFactory().createConfig()
        val teasers = au.net.rentatia.apollo.domain.usecase.LoadContentUseCase(terminusRepository)
        topstories.TopStoriesRepository(remoteConfigInitializer,
            topstories.CoreMediaUpdatedFetcher(terminusClient,
                au.net.rentatia.apollo.domain.usecase.CheckForNewContentUseCase(terminusRepository), ioDispatcher, config),
            topstories.CoreMediaSectionFetcher(teasers, terminusClient, ioDispatcher, config),
            topstories.RecommendationsSectionFetcher(authentication, terminusRepository,
                app.recommendations.RecommendationsClient(
                    app.recommendations.RecommendationsConfig(terminus.recommendations, terminus.appKey, okHttpClient)),
                terminusClient, ioDispatcher, config),
            topstories.LocalNewsSectionFetcher(teasers, regionResolver, terminusClient, ioDispatcher, config),
            analyticsTracker, app.perf.tracing.CollectionLoadTracker(), appPreferences, ioDispatcher, config)
    }
    // settings: the Compose shell's settings pages navigate by posting navigation requests.
    private val settingsModule = app.modules.SettingsModule()
    private val settingsActions by lazy { settingsModule.provideSettingsNavigation(navigationRequestState) }
    // settings: the saved items of the Compose shell.
    val savedItemRepository by lazy {
        saveditem.SavedItemRepository(saveditem.openDatabase(context) { app.logging.AppLogger.error(it, "The user-data database did not open") })
    }

    // media: the Terminus GraphQL client that the audio service's stream fetcher queries.
    val terminusClient by lazy { TerminusClientFactory().createTerminusClient(terminus, ioDispatcher) }
    // media: one video player at a time, shared by every video screen.
    val videoPlayerManager by lazy {
        app.inject.fragment.ApolloVideoPlayerManager(context, kotlinx.coroutines.Dispatchers.Main, terminusClient,
            MediaAnalyticsReporter(analyticsTracker, authentication), userPreferences)
    }

    // push: the device's topic subscriptions, through SNS with Cognito credentials (push config's regions).
    private val snsClientFactory = push.aws.SnsClientFactory()
    private val cognitoCredentials by lazy { snsClientFactory.createCredentialsProvider(context, pushConfig) }
    val snsClient by lazy {
        snsClientFactory.createSnsClient(cognitoCredentials)
            .apply { setRegion(com.amazonaws.regions.Region.getRegion(pushConfig.snsRegion)) }
    }
    private val topicManagerFactory = app.push.topics.NotificationTopicManagerFactory()
    val topicSubscriber by lazy {
        topicManagerFactory.createSubscriber(push.aws.SnsTopicSubscriber(snsClient,
            snsClientFactory.credentialsRefresher(cognitoCredentials), pushConfig, appPreferences, analyticsTracker, ioDispatcher))
    }
    val notificationTopicManager: app.notifications.NotificationTopicRepository by lazy {
        topicManagerFactory.createInstance(topicSubscriber, app.renrifen.NetworkChecker(context), pushConfig, appPreferences, analyticsTracker)
    }

    /** Creates the workers whose constructors take bindings (the application hands it to WorkManager). */
    val workerFactory: WorkerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            when (workerClassName) {
                WeatherUpdateWorker::class.java.name ->
                    WeatherUpdateWorker(appContext, workerParameters, weatherService, savedLocationStore, weatherRepository)
                else -> null
            }
    }

    override fun inject(application: ApolloApplication) {
        ApolloApplicationInjector.setLifecycleListener(application, flurryKeys)
        ApolloApplicationInjector.setRouter(application, pushConfig)
        ApolloApplicationInjector.setSession(application, terminus)
        ApolloApplicationInjector.setDataStore(application, userPreferences)
        ApolloApplicationInjector.setAnalyticsClient(application, imageLoader)
        ApolloApplicationInjector.setTracker(application, analyticsTracker)
        ApolloApplicationInjector.setMediaRepository(application, authentication)
        ApolloApplicationInjector.setNotifier(application, remoteConfigInitializer)
    }

    // home: the share receiver tracks the chosen share target.
    override fun injectShareBroadcastReceiver(receiver: ShareBroadcastReceiver) {
        receiver.analytics = analyticsTracker
    }

    // push: the notification's save-for-later action keeps the article with the saved ones.
    override fun injectSaveForLaterReceiver(receiver: au.net.rentatia.apollo.push.firebase.SaveForLaterReceiver) {
        receiver.savedArticlesUseCase = app.saved.SavedArticleStore(appPreferences, terminusRepository)
    }

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        private var holder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = apply { this.holder = holder }

        override fun build(): ActivityRetainedComponent = ActivityRetainedC(checkNotNull(holder))
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
        private var service: Service? = null

        override fun service(service: Service) = apply { this.service = service }

        override fun build(): ServiceComponent = ServiceC(checkNotNull(service))
    }

    /** Lives as long as an activity's retained view-model: across configuration changes. */
    inner class ActivityRetainedC(val savedStateHandleHolder: SavedStateHandleHolder) : BaseFragmentSupport() {
        private val lifecycle: ActivityRetainedLifecycle =
            ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

        override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            private var activity: Activity? = null

            override fun activity(activity: Activity) = apply { this.activity = activity }

            override fun build(): ActivityComponent = ActivityC(checkNotNull(activity))
        }
    }

    /** One per activity: injects the activity and builds its fragments' components. */
    inner class ActivityC(val activity: Activity) : BaseActivity(), HomeInjector, ModuleInjector, EditTopicsInjector,
        ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ui.BaseActivity.Injector,
        onboarding.IntroductionInjector, onboarding.OnBoarding2Injector, app.link.DeepLinkInjector,
        launch.LaunchActivityInjector, pridatia.PridaTiaInjector,
        au.net.rentatia.apollo.articlescreen.ArticleActivity_GeneratedInjector {

        // article: the older article activity has nothing to inject.
        override fun injectArticleActivity(articleActivity: au.net.rentatia.apollo.articlescreen.ArticleActivity) = Unit

        // feeds: edit topics hosts its fragment; the activity has nothing to inject.
        override fun injectPridaTia(pridaTiaActivity: au.net.rentatia.apollo.homescreen.pridatia.PridaTiaActivity) = Unit

        // futurenews: the shell reads the stored preferences, sign-in, navigation requests and the network.
        override fun injectMainActivity(mainActivity: au.net.rentatia.apollo.futurenews.MainActivity) {
            mainActivity.userPreferencesDataStore = userPreferences
            mainActivity.authentication = authentication
            mainActivity.navigationRequestState = navigationRequestState
            mainActivity.networkMonitor = app.modules.AppModule().provideLocalStorage(context, ioDispatcher)
            mainActivity.snackbarHostState = app.modules.AppModule().provideSnackbarState()
        }

        // start: the launcher gets its presenter, config and analytics.
        override fun injectSplashScreenActivity(activity: au.net.rentatia.apollo.splashscreen.SplashScreenActivity) {
            activity.presenter = splashPresenter()
            activity.appConfig = appConfig
            activity.analyticsController = unnamed.AnalyticsController()
        }

        // home: the home screen and the deep-link router get sign-in, onboarding state, config,
        // the saved location and the reading history.
        override fun injectHomeScreenActivity(homeScreenActivity: au.net.rentatia.apollo.homescreen.HomeScreenActivity) {
            homeScreenActivity.authentication = authentication
            homeScreenActivity.onboardingChecker = onboarding.OnboardingRedirector(onboardingPrefs)
            homeScreenActivity.firebaseRemoteConfigInitializer = remoteConfigInitializer
            homeScreenActivity.unstructuredAnalytics = Analytics.eventTracker
            homeScreenActivity.locationPreferences = savedLocationStore
            homeScreenActivity.contentConsumptionHistoryTracker = historyTracker
        }

        override fun injectDeepLinkActivity(deepLinkActivity: au.net.rentatia.apollo.deeplink.DeepLinkActivity) {
            app.link.DeepLinkActivityInjector.setLinkHandler(deepLinkActivity, app.link.DeepLinkPresenterFactory().create())
            app.link.DeepLinkActivityInjector.setNavigator(deepLinkActivity, historyTracker)
            app.link.DeepLinkActivityInjector.setRouter(deepLinkActivity, savedLocationStore)
            app.link.DeepLinkActivityInjector.setAnalytics(deepLinkActivity, authentication)
        }

        // onboarding: the introduction tracks its screen view; the pager opens the privacy policy.
        override fun injectIntroduction(introductionActivity: au.net.rentatia.apollo.onboarding2.IntroductionActivity) =
            onboarding.IntroductionFieldInjector.injectDependency(introductionActivity, analyticsTracker)

        override fun injectOnBoarding(onBoarding2Activity: au.net.rentatia.apollo.onboarding2.OnBoarding2Activity) =
            onboarding.OnBoarding2FieldInjector.injectDependency(onBoarding2Activity, urlConfig)

        // settings: the fine-print activity tracks its screen views and outgoing links.
        override fun injectBaseActivity(activity: ui.BaseActivity) {
            (activity as au.net.rentatia.apollo.fineprintscreen.CyroDexActivity).analytics = analyticsTracker
        }

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, viewModelComponentBuilder)

        override fun getViewModelKeys(): Map<Class<*>, Boolean> =
            ViewModelC(SavedStateHandle(), RetainedLifecycleImpl()).hiltViewModelMap.keys.associateWith { true }

        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            private var savedStateHandle: SavedStateHandle? = null
            private var lifecycle: ViewModelLifecycle? = null

            override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = apply { this.lifecycle = lifecycle }

            override fun build(): ViewModelComponent = ViewModelC(checkNotNull(savedStateHandle), checkNotNull(lifecycle))
        }

        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            private var fragment: Fragment? = null

            override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

            override fun build(): FragmentComponent = FragmentC(this@ActivityC, checkNotNull(fragment))
        }
    }

    /** One per fragment, under its activity's component. */
    inner class FragmentC(val activityC: ActivityC, val fragment: Fragment) : CommonFragmentInjector, ScreenInjector,
        ComponentInjector, EditTopicsFragmentInjector, ArticleFragmentInjector, FragmentInjection,
        LocationOnboardingInjector, LocationFragmentInjector, DetailFragmentInjector, ListFragmentInjector,
        EntryInjector, FeatureComponentInjector, ArticleInjector, LocationSearchInjector,
        LocationSearchFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent, app.hilt.ComponentInjector, app.onboarding5.FragmentInjector, hilt.fragment.FragmentInjector,
        app.hilt.fragment.HiltInjector, weather.WeatherInjector, weather.WeatherFragmentInjector, search.FragmentComponent,
        app.inject.fragment.FragmentInjector, nordadex.ComponentInjector, app.article.InjectionCallback, topstories.Injector,
        app.topics2.FragmentInjector, app.browse.InjectionEntryPoint, pridatia.PridaTiaFragmentInjector,
        app.onboarding.TopicOnboardingInjector, app.mytopics.view.MyTopicsInjector {

        // home: the home graph's destinations hold no injected fields; their view-models come from ViewModelC.
        override fun injectLocationFragment(locationFragment: app.location.search.LocationFragment) = Unit
        override fun injectPhoneLocationFragment(phoneLocationFragment: app.location.search.PhoneLocationFragment) = Unit
        override fun injectWeatherComposeFragment(fragment: app.weather.WeatherComposeFragment) = Unit
        override fun injectForecastComposeFragment(fragment: app.weather.ForecastComposeFragment) = Unit
        override fun inject(searchFragment: search.SearchFragment) = Unit
        override fun injectFragment(blackBackgroundFragment: app.inject.fragment.BlackBackgroundFragment) = Unit
        override fun inject(nordaDexFragment: nordadex.NordaDexFragment) = Unit
        override fun inject(fragment: app.article.ArticleFragment) = Unit
        override fun inject(fragment: topstories.TopStoriesFragment) = Unit
        override fun inject(frag: app.topics2.TopicsFragment) = Unit
        override fun inject(browseComposeFragment: app.browse.BrowseComposeFragment) = Unit

        // feeds: edit topics reads the followed and the other topics and saves the followed ones to the preferences;
        // the current location is the one saved for local news.
        override fun injectPridaTiaFragment(pridaTiaFragment: pridatia.PridaTiaFragment) {
            pridaTiaFragment.presenter = pridatia.PridaTiaPresenterFactory.newInstance(
                au.net.rentatia.apollo.domain.usecase.FeaturedListUseCase(appPreferences, terminusRepository),
                au.net.rentatia.apollo.domain.usecase.ExcludingListUseCase(appPreferences, terminusRepository),
                au.net.rentatia.apollo.domain.usecase.ItemIdsUseCase(appPreferences),
                savedLocationUseCase, true, savedLocationStore, analyticsTracker)
        }

        private val savedLocationUseCase = object : au.net.rentatia.apollo.domain.usecase.UseCase.LocationUseCase() {
            override fun executeSingle(params: app.analytics.params.LocationUpdateRequest) = content.SingleResult(
                io.reactivex.Single.fromCallable { with(app.location.search.LocationHelper) { savedLocationStore.getLocationForType(params.locationType)!! } })
        }

        // feeds: the My Topics topic picker lists the content API's topics and saves the picked ones as followed;
        // the local topic stays in the list (picking it asks for location access).
        override fun injectFragment(fragment: au.net.rentatia.apollo.homescreen.mytopics.topiconboarding.TopicOnboardingContentFragment) {
            fragment.tracker = analyticsTracker
            app.onboarding.OnboardingFragmentBinder.setComponent(fragment, analyticsTracker)
            app.onboarding.OnboardingFragmentBinder.setPresenter(fragment, app.onboarding.OnboardingPresenterModule.providePresenter(
                au.net.rentatia.apollo.domain.usecase.ActiveItemsUseCase(terminusRepository), content.TopicSelectionStore(appPreferences),
                savedLocationUseCase, false, analyticsTracker))
        }

        // feeds: My Topics' card grid: the followed topics (with the mandatory ones) and their teasers from the content API,
        // for the region saved for local news; the app-rating card's state lives in the app preferences.
        override fun injectMyTopicsFragment(fragment: au.net.rentatia.apollo.homescreen.mytopics.MyTopicsContentFragment) {
            fragment.tracker = analyticsTracker
            app.base.ContentListFragmentInjector.setTracker(fragment, analyticsTracker)
            app.mytopics.view.MyTopicsFragmentInjector.setAnalytics(fragment, analyticsTracker)
            app.mytopics.view.MyTopicsFragmentInjector.setPresenter(fragment, app.mytopics.view.MyTopicsPresenterImpl(
                au.net.rentatia.apollo.domain.usecase.FeaturedListUseCase(appPreferences, terminusRepository),
                content.TopicSelectionStore(appPreferences),
                au.net.rentatia.apollo.domain.usecase.ItemSchedulesUseCase(appPreferences, terminusRepository),
                au.net.rentatia.apollo.domain.usecase.HasNewContentUseCase(savedLocationStore, terminusRepository),
                au.net.rentatia.apollo.domain.usecase.PreferencesUseCase(terminusRepository),
                content.AppRatingController(appPreferences), savedLocationStore, analyticsTracker))
        }

        // onboarding: the notifications step keeps the tracker; its pages have nothing to inject.
        override fun inject(onboardingFragment: app.onboarding5.OnboardingFragment) =
            app.onboarding5.FragmentInjectionHelper.setFragmentHost(onboardingFragment, analyticsTracker)

        override fun inject(notificationsOnboardingFragment: app.hilt.NotificationsOnboardingFragment) = Unit

        override fun injectOnboardingLoginFragment(onboardingLoginFragment: hilt.fragment.OnboardingLoginFragment) = Unit

        override fun injectFragment(fragment: app.hilt.fragment.NotificationTopicsFragment) = Unit

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            activityC.hiltInternalFactoryFactory
    }

    /** One per service. */
    inner class ServiceC(val service: Service) : BaseAppWidget(), unnamed.ApolloMessagingServiceInjector {

        // push: the messaging service builds notifications from the content API and tracks them; the
        // home-screen widget fetches top stories (in the chosen edition) from the content API.
        override fun injectApolloMessagingService(service: au.net.rentatia.apollo.push.firebase.ApolloMessagingService) {
            service.analyticsController = analyticsTracker
            service.topicSubscriber = topicSubscriber
            service.handler = au.net.rentatia.apollo.push.firebase.ApolloPushHandler(
                au.net.rentatia.apollo.domain.usecase.GetContentByUriUseCase(terminusRepository))
            service.moduleContextManager = moduleContextManager
            service.coroutineScope = topicManagerFactory.createScope()
            service.futureNewsRepository = futureNewsRepository
            service.pelriRexBuilder = app.modules.HomeCollectionModule().provideHomeCollectionRepository(
                TerminusGraphQlClientFactory().createConfig(configLoader.createTerminusUrlSource(params)), firebaseRemoteConfig)
            service.config = remoteconfig.RemoteConfig(firebaseRemoteConfig)
        }

        override fun injectInto(service: au.net.rentatia.apollo.widget.ABCWidgetRemoteFetchService) {
            au.net.rentatia.apollo.widget.ServiceFieldInjector.setRepository(service, analyticsTracker)
            au.net.rentatia.apollo.widget.ServiceFieldInjector.setEditionEnabled(service, true)
            au.net.rentatia.apollo.widget.ServiceFieldInjector.setTopicConfig(service, terminus)
        }

        // media: the audio service fetches streams from Terminus and reports playback to analytics.
        override fun injectAudioPlayerService(service: AudioPlayerService) {
            service.streamFetcher = StreamFetcher(terminusClient)
            service.mediaAnalytics = MediaAnalyticsReporter(analyticsTracker, authentication)
        }
    }

    /** One per view-model: the map of the view-models that Hilt creates, each with its saved state. */
    inner class ViewModelC(val savedStateHandle: SavedStateHandle, val lifecycle: ViewModelLifecycle) : BaseContentFragment() {
        // futurenews: the scope a screen state runs in; its view-model closes it when cleared.
        private fun closableScope() = app.coroutine.ClosableScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate)
        private fun mainTopBarState() = app.modules.AppModule().provideMainTopBarState(authentication, navigationRequestState)

        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            // futurenews: the Compose shell's launch tracking.
            app.modules.LaunchViewModel::class.java to Provider { app.modules.LaunchViewModel(app.analytics.ContentTracker(), analyticsTracker) },
            // futurenews: the Home tab's news web page.
            app.home.HomeScreenStateViewModel::class.java to Provider {
                val scope = closableScope()
                val home = app.modules.HomeModule()
                val registry = home.createNewsWebDocumentListener(moduleContextManager)
                app.home.HomeScreenStateViewModel(home.createHomeViewModel(
                    home.createNewsWebContentStateProvider(notificationTopicManager, registry), scope, authentication,
                    home.createHomeNavigation(navigationRequestState, authentication, registry),
                    app.modules.HomeCollectionModule().provideHomeCollectionRepository(terminusGraphQlClient, firebaseRemoteConfig),
                    mainTopBarState(), firebaseRemoteConfig,
                    home.createHomeAnalytics(scope, authentication)), scope)
            },
            // futurenews: the For You tab's news web page (its feed from the route), and the For You screen's state.
            app.foryou.ForYouWebViewViewModel::class.java to Provider {
                val scope = closableScope()
                val forYou = app.modules.ForYouModule()
                val registry = forYou.provideNewsWebDocumentListener(moduleContextManager)
                val analytics = forYou.provideForYouAnalytics(scope, authentication)
                app.foryou.ForYouWebViewViewModel(forYou.provideForYouViewModelFactory(scope,
                    forYou.provideForYouWebContentState(notificationTopicManager, registry, analytics), mainTopBarState(),
                    forYou.provideForYouNavigation(navigationRequestState, registry), savedStateHandle, authentication,
                    remoteconfig.RemoteConfig(firebaseRemoteConfig), analytics), scope)
            },
            app.foryou.ForYouScreenViewModel::class.java to Provider {
                val scope = closableScope()
                val forYou = app.modules.ForYouModule()
                val registry = forYou.provideNewsWebDocumentListener(moduleContextManager)
                app.foryou.ForYouScreenViewModel(forYou.provideForYouViewModel(scope, forYou.provideForYouRepository(terminusGraphQlClient),
                    forYou.provideForYouWebContentState(notificationTopicManager, registry, forYou.provideForYouAnalytics(scope, authentication)),
                    forYou.provideForYouNavigation(navigationRequestState, registry), mainTopBarState()), scope)
            },
            // futurenews: a topic's news web page (its topic from the route).
            app.flags.WebViewViewModel::class.java to Provider {
                val scope = closableScope()
                val web = app.modules.NewsWebViewModule()
                app.flags.WebViewViewModel(web.createNewsWebViewModel(au.net.rentatia.apollo.common.web.NewsWebContentStateProvider(notificationTopicManager),
                    scope, web.createWebViewNavigation(navigationRequestState), savedStateHandle), scope)
            },
            // futurenews: the Topics tab's topic groups; a tapped topic opens its teasers.
            app.topics.TopicsViewModel::class.java to Provider {
                val scope = closableScope()
                val topics = app.modules.TopicsModule()
                app.topics.TopicsViewModel(topics.provideTopicsViewModel(scope,
                    topics.provideTopicsRepository(remoteconfig.RemoteConfig(firebaseRemoteConfig), terminusGraphQlClient),
                    topics.provideTopicsNavigation(navigationRequestState), topics.provideTopicsAnalytics(), mainTopBarState(),
                    app.modules.AppModule().provideSnackbarState()), scope)
            },
            // futurenews: a teaser's options sheet (save or remove, share), its saved state in the user-data database.
            app.teaser.options.TeaserOptionsViewModel::class.java to Provider {
                val scope = closableScope()
                val options = app.modules.TeaserOptionsModule()
                app.teaser.options.TeaserOptionsViewModel(scope, options.provideTeaserOptionsViewModel(scope,
                    options.provideSavedArticleUserData(savedItemRepository),
                    options.provideTeaserOptionsNavigation(navigationRequestState), savedStateHandle))
            },
            // futurenews: the Just In tab's paged teasers; a tap opens the article or the player, the options button its sheet.
            justin.JustInViewModel::class.java to Provider {
                val scope = closableScope()
                val justIn = app.modules.JustInModule()
                justin.JustInViewModel(justIn.createJustInViewModel(scope,
                    justIn.createJustInRepository(terminusGraphQlClient, firebaseRemoteConfig),
                    justIn.createJustInNavigation(navigationRequestState, moduleContextManager),
                    justIn.createJustInAnalytics(moduleContextManager), mainTopBarState(),
                    app.modules.AppModule().provideSnackbarState(), justIn.createJustInConfig(firebaseRemoteConfig)), scope)
            },
            // futurenews: a topic's teasers (its topic from the route); a tap opens the article or the player.
            app.fendevan.FendeVanViewModel::class.java to Provider {
                val scope = closableScope()
                val topic = app.modules.FendeVanModule()
                app.fendevan.FendeVanViewModel(topic.provideFendeVanViewModel(scope, topic.provideFendeVanRepository(terminusGraphQlClient),
                    savedStateHandle, topic.provideFendeVanNavigation(navigationRequestState, savedStateHandle, moduleContextManager),
                    topic.provideFendeVanAnalytics(moduleContextManager), app.modules.AppModule().provideSnackbarState(),
                    topic.provideFendeVanConfig(firebaseRemoteConfig), authentication), scope)
            },
            // futurenews: the shell's onboarding (welcome, sign-in, notifications); its end is stored in the user preferences.
            app.onboarding2.OnboardingViewModel::class.java to Provider {
                val scope = closableScope()
                val onboarding = app.modules.OnboardingModule()
                app.onboarding2.OnboardingViewModel(onboarding.createOnboardingState(scope, userPreferences, authentication,
                    notificationTopicManager, onboarding.createOnboardingAnalytics()), scope)
            },
            // settings
            VideoSettingsViewModel::class.java to Provider { VideoSettingsViewModel(userPreferences) },
            CyroDexViewModel::class.java to Provider { CyroDexViewModel(urlConfig, analyticsTracker) },
            app.toggle.TopStoriesEditionViewModel::class.java to Provider { app.toggle.TopStoriesEditionViewModel(appPreferences) },
            // settings: the hub and its theme dialog (rest of world as the geocheck answered), and the saved articles.
            app.settings2.SettingsViewModel::class.java to Provider {
                app.settings2.SettingsViewModel(appPreferences, userPreferences, savedLocationStore,
                    app.preferences.CustomArticleUrlStore(sharedPreferences), authentication, analyticsTracker, userPreferences,
                    historyTracker, restOfWorldInitializer.restOfWorld, futureNewsRepository)
            },
            app.saved3.SavedViewModel::class.java to Provider {
                app.saved3.SavedViewModel(app.saved.SavedArticleStore(appPreferences, terminusRepository),
                    app.saved3.SavedAnalytics(analyticsTracker), ioDispatcher)
            },
            // settings: the Compose shell's settings root, display and notification pages (their rows navigate
            // through the navigation requests); each state runs on the view-model's own scope, closed with it.
            app.resources4.SettingsRootViewModel::class.java to Provider {
                val scope = closableScope()
                app.resources4.SettingsRootViewModel(settingsModule.provideAppSettings(userPreferences, scope,
                    settingsActions, authentication, futureNewsRepository), scope)
            },
            app.resources4.DisplaySettingsViewModel::class.java to Provider {
                val scope = closableScope()
                app.resources4.DisplaySettingsViewModel(settingsModule.provideSettingsStore(userPreferences, scope, settingsActions), scope)
            },
            app.resources4.NotificationSettingsViewModel::class.java to Provider {
                val scope = closableScope()
                app.resources4.NotificationSettingsViewModel(
                    settingsModule.provideNotificationSettings(notificationTopicManager, scope, settingsActions), scope)
            },
            // settings: the Compose shell's saved items, kept in the user-data database and read from the content API.
            app.saved2.SavedScreenViewModel::class.java to Provider {
                val scope = closableScope()
                val savedModule = app.modules.SavedModule()
                app.saved2.SavedScreenViewModel(savedModule.provideSavedScreenState(scope,
                    savedModule.provideSavedRepository(terminusGraphQlClient),
                    savedModule.provideSavedNavigation(navigationRequestState, moduleContextManager),
                    savedModule.provideSavedAnalytics(moduleContextManager), savedItemRepository, app.modules.AppModule().provideSnackbarState(),
                    savedModule.provideSavedConfig(firebaseRemoteConfig)), scope)
            },
            // media
            app.inject.fragment.VideoPlayerViewModel::class.java to
                Provider { app.inject.fragment.VideoPlayerViewModel(videoPlayerManager, savedStateHandle) },
            // media: a top stories video teaser plays in the shared player, its referrer looked up in the feed.
            app.inject.fragment.TopStoriesVideoViewModel::class.java to Provider {
                app.inject.fragment.TopStoriesVideoViewModel(videoPlayerManager, userPreferences, topStoriesRepository)
            },
            // onboarding
            au.net.rentatia.apollo.onboarding2.OnBoardingViewModel::class.java to
                Provider { au.net.rentatia.apollo.onboarding2.OnBoardingViewModel(analyticsTracker) },
            hilt.fragment.LoginViewModel::class.java to Provider { hilt.fragment.LoginViewModel(authentication, analyticsTracker) },
            app.hilt.OnboardingViewModel::class.java to Provider { app.hilt.OnboardingViewModel(analyticsTracker) },
            app.onboarding4.OnboardingViewModel::class.java to Provider { app.onboarding4.OnboardingViewModel(onboardingPrefs) },
            // weather: the forecast screen reads the stored forecast and the weather location.
            app.weather.WeatherViewModel::class.java to Provider {
                app.weather.WeatherViewModel(weatherRepository, savedLocationStore, app.navigation3.NavigationStateProvider())
            },
            // weather: the top bar's weather card reads today's stored forecast and the weather location.
            app.home2.WeatherViewModel::class.java to Provider { app.home2.WeatherViewModel(savedLocationStore, weatherRepository) },
            // home: the shell's launch and update checks, and the main menu.
            app.home2.MainViewModel::class.java to Provider {
                app.home2.MainViewModel(app.analytics.ContentTracker(), analyticsTracker,
                    appUpdateManager, futureNewsRepository)
            },
            app.mainmenu.MainMenuViewModel::class.java to Provider { app.mainmenu.MainMenuViewModel(app.navigation3.NavigationStateProvider()) },
            // push: the screens that follow and unfollow notification topics.
            app.article2.ElectionViewModel::class.java to Provider {
                app.article2.ElectionViewModel(app.article2.ElectionAnalyticsTracker(analyticsTracker, app.analytics.ContentTracker()),
                    au.net.rentatia.apollo.domain.usecase.GetContentByUriUseCase(terminusRepository),
                    app.navigation3.NavigationStateProvider(), savedStateHandle,
                    app.webbridge.WebViewDeviceMessageDelegate(notificationTopicManager))
            },
            app.hilt.fragment.OnboardingNotificationsViewModel::class.java to Provider {
                app.hilt.fragment.OnboardingNotificationsViewModel(notificationTopicManager, savedLocationStore, analyticsTracker, ioDispatcher)
            },
            app.settings.notifications.DynamicTopicsViewModel::class.java to
                Provider { app.settings.notifications.DynamicTopicsViewModel(notificationTopicManager, ioDispatcher) },
            app.topics4.StateTopicsViewModel::class.java to Provider { app.topics4.StateTopicsViewModel(notificationTopicManager, ioDispatcher) },
            // weather: setting a location by search or the device's location, and onboarding's location step.
            app.location.search.SetLocationViewModel::class.java to Provider {
                app.location.search.SetLocationViewModel(savedStateHandle, savedLocationStore, locationProvider, locatorApi,
                    app.snackbar.SnackbarStateProvider(), app.navigation3.NavigationStateProvider(), auroraClient)
            },
            app.onboarding.location.LocationViewModel::class.java to Provider {
                app.onboarding.location.LocationViewModel(authentication, suburbFetcher, suburbPredictions, savedLocationStore,
                    analyticsTracker, ioDispatcher)
            },
            app.onboarding.location.PredictLocationViewModel::class.java to Provider {
                app.onboarding.location.PredictLocationViewModel(suburbPredictions, auroraClient, analyticsTracker, ioDispatcher,
                    MainDispatcherFactory.create(appModule))
            },
            // article
            app.article.navigation.ArticleViewModel::class.java to Provider {
                app.article.navigation.ArticleViewModel(savedStateHandle, app.navigation3.NavigationStateProvider(),
                    app.article.navigation.ExternalArticleAnalytics(analyticsTracker, app.analytics.ContentTracker()))
            },
            // article: the home graph's article reader (articles from the content API's GraphQL, their news web pages,
            // saving to the saved articles, reads recorded in the reading history).
            app.article.ArticleViewModel::class.java to Provider {
                app.article.ArticleViewModel(terminusClient, app.navigation3.NavigationStateProvider(),
                    app.article.stateproviders.ArticleScreenStateProvider(
                        app.article.stateproviders.ArticleTopBarStateProvider(app.saved.SavedArticleStore(appPreferences, terminusRepository)),
                        app.article.stateproviders.PaginationActions(Analytics.eventTracker)),
                    au.net.rentatia.apollo.common.web.NewsWebContentStateProvider(notificationTopicManager),
                    Analytics.eventTracker, savedStateHandle, topStoriesRepository, authentication, historyTracker)
            },
            // article: the Compose shell's article pager (articles from the content API's GraphQL, saving to the saved items).
            news.article.ArticleViewModelDelegate::class.java to Provider {
                val scope = closableScope()
                val module = app.modules.ArticleModule()
                val home = app.modules.HomeModule()
                news.article.ArticleViewModelDelegate(module.createArticleViewModel(scope, module.createArticleRepository(terminusGraphQlClient),
                    home.createNewsWebContentStateProvider(notificationTopicManager, home.createNewsWebDocumentListener(moduleContextManager)),
                    module.createArticleNavigation(savedStateHandle, navigationRequestState), authentication,
                    app.article.state.ArticleScreenStateProvider(
                        app.article.state.ArticleTopBarStateProvider(module.provideSavedArticleUserData(savedItemRepository)),
                        app.article.state.PelriRexActions(Analytics.eventTracker)),
                    moduleContextManager), scope)
            },
            // article: a teaser's story options sheet (top stories and the sheet of the home graph), saving to the saved articles.
            nordadex.NordaDexViewModel::class.java to Provider {
                nordadex.NordaDexViewModel(terminusClient, app.saved.SavedArticleStore(appPreferences, terminusRepository),
                    app.navigation3.NavigationStateProvider(), authentication,
                    nordadex.StoryOptionsAnalytics(analyticsTracker, app.analytics.ContentTracker()),
                    topstories.TopStoriesConfigFactory().createConfig())
            },
            // article: the Compose shell's author and contact web pages; their links go to the shell's navigation.
            app.webview.WebViewScreenViewModel::class.java to Provider {
                val scope = app.coroutine.ClosableScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate)
                app.webview.WebViewScreenViewModel(app.modules.NewsWebContentModule().createNewsWebContentState(
                    au.net.rentatia.apollo.common.web.NewsWebContentStateProvider(notificationTopicManager), scope,
                    app.modules.NewsWebViewModule().createWebViewNavigation(navigationRequestState), savedStateHandle), scope)
            },
            app.webview2.WebViewViewModel::class.java to Provider {
                val scope = app.coroutine.ClosableScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Main.immediate)
                app.webview2.WebViewViewModel(au.net.rentatia.futurenews.features.contact.ui.ContactWebViewScreenStateImpl(
                    au.net.rentatia.apollo.common.web.NewsWebContentStateProvider(notificationTopicManager), scope,
                    app.modules.NewsWebViewModule().createWebViewNavigation(navigationRequestState)), scope)
            },
            // feeds: Browse's topics and more-apps tabs.
            app.feature.TopicsViewModel::class.java to Provider {
                app.feature.TopicsViewModel(content.ContentStreamLoader(appPreferences) { terminusRepository },
                    content.TopicSelectionStore(appPreferences), savedLocationStore, ioDispatcher)
            },
            homescreen.moreabc.MoreAbcViewModel::class.java to Provider {
                homescreen.moreabc.MoreAbcViewModel(au.net.rentatia.apollo.domain.usecase.AppConfigUseCase(terminusRepository),
                    analyticsTracker, ioDispatcher)
            },
            // feeds: Browse's tabs, and its live streams from the content API's live topic (video streams signed by the streaming API).
            app.browse.BrowseViewModel::class.java to Provider { app.browse.BrowseViewModel(analyticsTracker, restOfWorldInitializer.restOfWorld) },
            app.homescreen.live.LiveStreamsViewModel::class.java to Provider {
                app.homescreen.live.LiveStreamsViewModel(app.homescreen.live.LiveStreamsRepository(
                    au.net.rentatia.apollo.domain.usecase.LiveStreamCardUseCase(terminusRepository),
                    au.net.rentatia.apollo.domain.usecase.AuthenticatedUrlUseCase(IViewFactory.create(appModule, context)),
                    DeviceTypeFactory.create(DeviceTypeModule(), context)))
            },
            // feeds: Just In's latest stories, from the REST feed or the GraphQL collection as remote config says.
            justin3.JustInViewModel::class.java to Provider {
                justin3.JustInViewModel(au.net.rentatia.apollo.domain.usecase.GetJustInTeasersUseCase(terminusRepository), terminusClient,
                    au.net.rentatia.apollo.domain.usecase.LoadUrlUseCase(terminusRepository), justin3.JustInAnalyticsTracker(analyticsTracker))
            },
            // feeds: the topic page (its topic id and entry come from the route's saved state).
            app.topics2.TopicAggregationViewModel::class.java to Provider {
                app.topics2.TopicAggregationViewModel(content.ContentStreamLoader(appPreferences) { terminusRepository },
                    au.net.rentatia.apollo.domain.usecase.EpisodesUseCase(savedLocationStore, terminusRepository),
                    au.net.rentatia.apollo.domain.usecase.HasNewContentUseCase(savedLocationStore, terminusRepository),
                    content.TopicSelectionStore(appPreferences), savedLocationStore, app.topics2.TopicAggregation(analyticsTracker),
                    topstories.CoreMediaSectionFetcher(au.net.rentatia.apollo.domain.usecase.LoadContentUseCase(terminusRepository),
                        terminusClient, ioDispatcher, topstories.TopStoriesConfigFactory().createConfig()), savedStateHandle)
            },
            // topstories: the feed, its local region, tracking and placeholders.
            topstories.TopStoriesViewModel::class.java to Provider {
                topstories.TopStoriesViewModel(topStoriesRepository, regionResolver,
                    topstories.TopStoriesTracker(analyticsTracker, regionResolver, app.analytics.ContentTracker()),
                    app.uplift.PlaceholderPrefs(context), userPreferences, terminusClient, authentication,
                    app.analytics.ContentTracker(), analyticsTracker, topstories.TopStoriesConfigFactory().createConfig(),
                    futureNewsRepository)
            },
            // search: the home graph's search screen (the Algolia search, or the core search as remote config says)
            // and the Compose shell's search route, whose requests go to the shell's navigation.
            search.SearchViewModel::class.java to Provider {
                search.SearchViewModel(au.net.rentatia.apollo.domain.usecase.SearchUseCase(searchApi),
                    search.SearchSinglePageDataSource.Factory(coreSearch),
                    search.SearchAnalytics(analyticsTracker, au.net.rentatia.apollo.domain.usecase.SearchAnalyticsUseCase(searchApi)),
                    ioDispatcher)
            },
            app.search3.WeatherViewModel::class.java to Provider {
                val scope = closableScope()
                app.search3.WeatherViewModel(searchModule.provideSearchViewModel(scope, searchModule.provideSearchRepository(coreSearch),
                    searchModule.provideSearchNavigation(navigationRequestState), searchInsights, app.modules.AppModule().provideSnackbarState(),
                    searchModule.provideSearchConfig(remoteconfig.RemoteConfig(firebaseRemoteConfig))), scope)
            },
        )

        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }
}

/*
 * Backs a paged article reader whose article ids, start page, referrer and anchor come from launch
 * arguments in the saved state. Each page is a StateFlow of web content: the article is fetched by
 * id through a mutex-guarded cache and then turned into a news web URL. scrollToPage cancels the
 * previous job and collects a freshly built screen state into pelriRexState for the new page.
 * selectedSection is shared mutable tracking state, updated by findSection and read when analytics
 * are built. For a single-article notification launch, loadPelriRexBar can widen sectionIds from
 * the top stories sections, keeping the opened article at page 0.
 */
package app.article

import android.net.Uri
import analytics.events2.CustomEventTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.buildAppId
import app.article.common.ArticleAnalyticsImpl
import app.article.common.ArticleScreenState
import app.article.common.ArticleTopBarState
import app.article.common.NoOpArticleAnalytics
import app.article.stateproviders.ArticleScreenStateProvider
import app.article.stateproviders.CollectionContext
import ic.Authentication
import app.base.RemoteConfig
import app.content2.Content
import au.net.rentatia.apollo.graphql.getArticleItemForId
import app.core.EmptyNewsWebState
import app.core.NavigationBase
import app.core.NewsWebContentError
import app.deeplink.LaunchArgs
import app.deeplink.LaunchArgsHelpers
import history.ContentSlug
import history.HistoryTracker
import justin3.JustInAnalyticsTracker
import app.navigation3.NavigationStateProvider
import app.topics2.TopicAggregation
import app.tracking.ArticleTrackingInfo
import app.tracking.ContentSource
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import au.net.rentatia.apollo.common.web.toNewsWebUri
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSection
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import topstories.TopStoriesRepository
import topstories.TopStoriesTracker
import timber.log.Timber
import topstories.collectUniqueItems
import topstories.findItemLocation

/**
 * Serves as both the launch-argument reader (LaunchArgs) and the pager's data source
 * (PageProvider), so the property initialisers below can call LaunchArgsHelpers with this.
 */
class ArticleViewModel(
    private val terminusClient: TerminusClient,
    private val navigationStateProvider: NavigationStateProvider,
    private val articleScreenStateProvider: ArticleScreenStateProvider,
    private val newsWebContentStateProvider: NewsWebContentStateProvider,
    private val unstructuredAnalytics: CustomEventTracker,
    private val savedStateHandle: SavedStateHandle,
    private val topStoriesRepository: TopStoriesRepository,
    private val authentication: Authentication,
    private val contentConsumptionHistoryTracker: HistoryTracker,
) : ViewModel(), LaunchArgs, PageProvider<NavigationBase> {

    override fun getIds(savedStateHandle: SavedStateHandle): List<String> =
        LaunchArgsHelpers.getCollectionContext(this, savedStateHandle)

    override fun getCurrentId(savedStateHandle: SavedStateHandle): String =
        LaunchArgsHelpers.getId(this, savedStateHandle)

    /**
     * A var because loadPelriRexBar replaces the list, and page lookups by index read it at call
     * time.
     */
    private var sectionIds: List<String> = getIds(savedStateHandle)
    /**
     * May start null; buildUpdatedArticleScreenState fills it from findSection(0, null) the first
     * time it finds it null.
     */
    private var selectedSection = LaunchArgsHelpers.getLinkReferrer(this, savedStateHandle)
    val startIndex = LaunchArgsHelpers.getIndex(this, savedStateHandle)
    private val anchor = LaunchArgsHelpers.getFragment(this, savedStateHandle)

    /**
     * Holds the last index passed to scrollToPage, starting at startIndex.
     */
    private val pageIndexState = MutableStateFlow(startIndex)
    private val dialogState = MutableStateFlow<PageProvider.PageNavigationEvent?>(null)

    private val articleCache = mutableMapOf<String, Content.Article>()
    private val loadMutex = Mutex()

    /**
     * WhileSubscribed(5_000) keeps the upstream collected for five seconds after the last
     * subscriber leaves, so a quick resubscribe reuses it.
     */
    val navigationStateFlow = navigationStateProvider
        .state
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            navigationStateProvider.initialState
        )

    /**
     * Placeholder with an empty title and no-op analytics, shown until the first screen state is
     * built.
     */
    private val pelriRexState = MutableStateFlow(
        ArticleScreenState(
            forceDarkTheme = false,
            articleTopBarState = ArticleTopBarState(
                onNavigateUp = {},
                title = "",
                actions = emptyList(),
            ),
            pelriRexBarState = null,
            analytics = app.article.common.NoOpArticleAnalytics,
        )
    )
    val pelriRexBar: StateFlow<ArticleScreenState> = pelriRexState.asStateFlow()

    init {
        // The open event is sent only when the reader was launched with more than one page.
        if (sectionIds.size > 1) {
            unstructuredAnalytics.trackArticleOpened()
        }
    }

    /**
     * Only the start page gets the fragment: with anchor "comments", a URL ending /story becomes
     * /story#comments at startIndex, while other indexes, or a null anchor, leave it unchanged.
     */
    fun Content.Article.applyAnchor(index: Int): Content.Article = if (index == startIndex) {
        copy(canonicalURL = "${canonicalURL}${anchor?.let { "#$it" } ?: ""}")
    } else {
        this
    }

    fun getSections(): List<CardListSection> = topStoriesRepository.getSectionsFlow().value

    /**
     * The mutex serialises cache lookup and fetch, so pages loading at once never fetch the same
     * id twice. Any failure, including an index outside sectionIds, yields null rather than
     * throwing; cancellation is rethrown.
     */
    suspend fun getArticleData(index: Int): Content.Article? {
        try {
            loadMutex.lock()
            try {
                val id = sectionIds[index]
                return articleCache[id] ?: run {
                    // A null fetch result is returned without being cached, so a later call for
                    // the same id fetches again.
                    val result = terminusClient.getArticleItemForId(id) ?: return null
                    articleCache[id] = result
                    result
                }
            } finally {
                loadMutex.unlock()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Picks tracking info by where the reader was opened from; a context that matches no branch,
     * or an index outside sectionIds, falls through to the current selectedSection.
     */
    fun findSection(index: Int, moduleContext: String?): ArticleTrackingInfo? {
        if (moduleContext == TopStoriesTracker.topStoriesScreenUrl()) {
            if (index < sectionIds.size) {
                // Looks the article up in the top stories sections and keeps selectedSection when
                // it is not found there.
                return getSections().findItemLocation(sectionIds[index], moduleContext)
                    ?: selectedSection
            }
        } else if (moduleContext == null && LaunchArgsHelpers.isNotificationLaunch(this, savedStateHandle, unstructuredAnalytics)) {
            // Notification launches with no module context always report the fixed notifications
            // section, whatever the index.
            return notificationsSection
        } else if (moduleContext == null && LaunchArgsHelpers.isWidgetLaunch(this, savedStateHandle, unstructuredAnalytics)) {
            if (index < sectionIds.size) {
                // For widget launches the position is the item's place within its own section's
                // inputItems, and the first matching section wins; an article in the third slot
                // yields itemPosition 2.
                getSections().forEach { section ->
                    section.inputItems.forEachIndexed { position, teaserItem ->
                        if (teaserItem.newsItem.id == sectionIds[index]) {
                            return topStoriesSection.copy(itemPosition = position)
                        }
                    }
                }
            }
        } else if (moduleContext == JustInAnalyticsTracker.justInRoute) {
            // For Just In and topic contexts the page index itself is reported as the item
            // position.
            return selectedSection?.copy(itemPosition = index)
        } else if (moduleContext?.contains(TopicAggregation.topicUri()) == true) {
            return selectedSection?.copy(itemPosition = index)
        }
        return selectedSection
    }

    /**
     * Re-hosts the canonical URL on the configured base host; drop(1) removes the first character
     * of the base path before it is passed on as the path. Navigation events from the web state
     * are forwarded to the navigation provider.
     */
    private fun fetchNewsWebContent(article: Content.Article): Flow<NavigationBase> =
        newsWebContentStateProvider.stateFlow(
            url = Uri.parse(article.canonicalURL).toNewsWebUri(
                authority = RemoteConfig.baseUrl.host,
                path = RemoteConfig.baseUrl.path.drop(1),
            ),
            coroutineScope = viewModelScope
        ) { navigationEvent ->
            navigationStateProvider.postNavigationEvent(event = navigationEvent)
        }

    private suspend fun buildUpdatedArticleScreenState(index: Int): Flow<ArticleScreenState> {
        val article = getArticleData(index)
        // blindly find a section using the first position
        if (selectedSection == null) {
            // Index 0 is passed whatever page is being built.
            selectedSection = findSection(0, null)
        }
        // If the fetch failed, the article is null and no-op analytics are used.
        val analytics = article?.let {
            ArticleAnalyticsImpl(
                article = it,
                linkReferrer = selectedSection,
                userId = authentication.getUser()?.uid,
            )
        } ?: NoOpArticleAnalytics
        // Pagination is attached only when there is more than one page; its events go into
        // dialogState, which getNavigationEvents exposes.
        val pagination = CollectionContext(
            currentPage = index,
            totalPages = sectionIds.size,
            onPageNavigationEvent = { dialogState.value = it },
            clearPageNavigationEvent = { dialogState.value = null },
        ).takeIf { it.totalPages > 1 }
        return articleScreenStateProvider.invoke(
            data = article,
            analytics = analytics,
            collectionContext = pagination,
            onNavigationEvent = navigationStateProvider::postNavigationEvent,
        )
    }

    /**
     * Runs only for a single-article launch from a notification with the remote flag on; every
     * other launch returns at once.
     */
    suspend fun loadPelriRexBar() {
        if (sectionIds.size != 1 ||
            !RemoteConfig.isPelriRexFromPushNotification ||
            !LaunchArgsHelpers.isNotificationLaunch(this, savedStateHandle, unstructuredAnalytics)
        ) {
            return
        }
        val firstId = sectionIds.single()
        val startTime = System.currentTimeMillis()
        // A load failure is only logged; the sections flow is collected anyway.
        topStoriesRepository.loadAndPopulateSections {
            Timber.w("Could not load sections")
        }
        // getSectionsFlow is read with .value elsewhere, so it is a StateFlow, and this collect
        // does not complete on its own: the call suspends until its coroutine is cancelled.
        topStoriesRepository.getSectionsFlow().collect { sections ->
            val ids = sections
                .collectUniqueItems(selectedArticleId = firstId)
                .map { it.id }
                .toMutableList()
                .apply {
                    // Remove then insert guarantees the opened article is page 0 exactly once;
                    // sections giving [b, a, c] for firstId a become [a, b, c].
                    remove(firstId)
                    add(0, firstId)
                }
            sectionIds = ids
            if (sectionIds.size > 1) {
                // The reported value is the milliseconds from entry to this emission, sent only
                // when more than one article is available.
                unstructuredAnalytics.trackBarDisplayed((System.currentTimeMillis() - startTime))
            }
            buildUpdatedArticleScreenState(0)
                .collect { state -> pelriRexState.value = state }
        }
    }

    fun markArticleAsRead(index: Int) {
        // Only signed-in users get history recorded; without a uid nothing is launched.
        authentication.getUser()?.uid?.let { userId ->
            viewModelScope.launch {
                getArticleData(index)?.also { article ->
                    try {
                        contentConsumptionHistoryTracker.recordConsumption(
                            slug = ContentSlug.FEED,
                            contentSource = article.contentSource,
                            contentType = article.contentType,
                            id = article.id,
                            uid = userId,
                        )
                    } catch (e: Exception) {
                        // Recording errors are logged and swallowed so they do not cancel
                        // viewModelScope work.
                        Timber.e(e, "Error occurred marking article as read")
                    }
                }
            }
        }
    }

    fun retryPelriRexBar(index: Int) {
        pelriRexBar.value.analytics.run()
    }

    private var onPageJob: Job? = null

    override fun scrollToPage(index: Int) {
        pageIndexState.value = index
        // Cancelling the old job stops an earlier page's state flow from overwriting the new
        // page's state.
        onPageJob?.cancel()
        onPageJob = viewModelScope.launch {
            buildUpdatedArticleScreenState(index)
                .collect { state -> pelriRexState.value = state }
        }
        // If the current section has no module context, selectedSection becomes null, and the next
        // state build repopulates it through findSection(0, null).
        selectedSection = selectedSection?.moduleContext?.let { findSection(index, it) }
    }

    override fun getNavigationEvents(): StateFlow<PageProvider.PageNavigationEvent?> = dialogState

    /**
     * Returns a new flow holding the size at call time; it does not follow later changes to
     * sectionIds.
     */
    override fun getPageCount(): StateFlow<Int> = MutableStateFlow(sectionIds.size)

    override fun pageAt(index: Int): StateFlow<NavigationBase> {
        // Conflated, so several retry taps before a reload collapse into one pending signal.
        val refreshPageSignal = Channel<Unit>(Channel.CONFLATED)

        // The leading Unit triggers the first load; each retry signal re-runs the fetch for the
        // same index.
        val provideItemFlow = merge(flowOf(Unit), refreshPageSignal.receiveAsFlow())
            .map {
                getArticleData(index)?.applyAnchor(index = index)
            }

        // flatMapLatest drops the previous web content flow on retry; the error state's callback
        // sends that retry signal.
        return provideItemFlow.flatMapLatest { article ->
            article?.let { fetchNewsWebContent(it) }
                ?: flowOf(NewsWebContentError { refreshPageSignal.trySend(Unit) })
        }
            .onEmpty { emit(EmptyNewsWebState) }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                EmptyNewsWebState
            )
    }

    companion object {
        /**
         * Fixed tracking info returned by findSection for notification launches that carry no
         * module context.
         */
        val notificationsSection = ArticleTrackingInfo(
            contentId = "notifications",
            contentSource = ContentSource.TERMINUS,
            itemPosition = 0,
            moduleLabel = "Notifications",
            moduleId = "notifications",
            moduleContext = TopStoriesTracker.topStoriesScreenUrl()
        )
        /**
         * Template for widget launches; findSection copies it with the item's position.
         */
        val topStoriesSection = ArticleTrackingInfo(
            contentId = "top_stories",
            contentSource = ContentSource.TERMINUS,
            itemPosition = 0,
            moduleLabel = "Top Stories",
            moduleId = "top_stories",
            moduleContext = widgetUrl
        )

        /**
         * A getter with no backing field, so it is computed on every access and is already usable
         * while topStoriesSection is initialised.
         */
        private val widgetUrl: String
            get() = buildAppId("://screen/widget")
    }
}

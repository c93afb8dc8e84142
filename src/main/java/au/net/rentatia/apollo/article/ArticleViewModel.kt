/*
 * Backs a pager of articles: it fetches each article by id through a mutex-guarded cache and
 * builds per-page and whole-screen state flows from the results. Page changes come in through
 * onPageChanged, which updates pageIndex and rebuilds screenState. They also re-resolve
 * currentModule, the module that pageChanges and onArticleInteraction attach to analytics. Article
 * ids, module, starting index and fragment are read from the SavedStateHandle. loadPelriRexBar can
 * later replace the id list with top-stories cards, keeping the opened article first.
 */
package au.net.rentatia.apollo.article

import analytics.ArticleAnalytics
import analytics.UnstructuredAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import articlecontent.ArticleContent
import articlecontent.fetchArticle
import articlenavigation.ArticleNavigation
import articlepage.ArticlePageState
import articlepage.ArticleScreenState
import articlepage.CardSelection
import articlepage.ErrorPageState
import articlepage.LoadingPageState
import articlepage.trackArticleInteraction
import articlepage.trackPageView
import au.net.rentatia.apollo.homescreen.justin.JustInWidget
import au.net.rentatia.apollo.homescreen.topicaggregation.TopicAggregationWidget
import au.net.rentatia.apollo.homescreen.topstories.TopStoriesWidget
import au.net.rentatia.apollo.terminus.TerminusClient
import au.net.rentatia.dls2.articlelist.CardListSection
import features.FeatureFlags
import history.ContentConsumptionHistoryTracker
import history.ContentSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.Logger
import modules.ModuleInfo
import modules.ModuleSource
import modules.appDeepLink
import navigation.NavigationState
import navigation.NavigationStateProvider
import profile.ProfileRepository
import screenstate.ArticleContentStateProvider
import screenstate.ArticleScreenStateProvider
import screenstate.PageIndexHolder
import topstories.TopStoriesRepository
import topstories.toCards
import topstories.topicModuleFor
import tracking.sendDebug
import tracking.sendLoadTime

/**
 * The opt-in covers flatMapLatest, used in pageChanges and getPage; the class is both the
 * navigation target and the pager source for the article screen.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ArticleViewModel internal constructor(
    private val terminusClient: TerminusClient,
    private val navigationStateProvider: NavigationStateProvider,
    private val articleScreenStateProvider: ArticleScreenStateProvider,
    private val articleContentStateProvider: ArticleContentStateProvider,
    private val articleAnalytics: ArticleAnalytics,
    private val unstructuredAnalytics: UnstructuredAnalytics,
    private val savedStateHandle: SavedStateHandle,
    private val topStoriesRepository: TopStoriesRepository,
    private val profileRepository: ProfileRepository,
    private val contentConsumptionHistoryTracker: ContentConsumptionHistoryTracker,
) : ViewModel(),
    ArticleNavigation,
    ArticlePager<ArticlePageState> {
    /**
     * Holds the collection that feeds screenState for the latest page, so it can be cancelled
     * before a newer page starts writing.
     */
    private var pageChangeJob: Job? = null

    // ordered list of article contentIds
    private var articleIds: List<String> = readArticleIds(savedStateHandle)
    /**
     * May start null; pageChanges fills it lazily, and onPageChanged clears it when it has no
     * moduleContext.
     */
    var currentModule: ModuleInfo? = readModuleInfo(savedStateHandle)
    /**
     * Seeds pageIndex, and marks the one page whose url gets the saved fragment.
     */
    val initialIndex: Int = readInitialIndex(savedStateHandle)
    private var fragment: String? = readFragment(savedStateHandle)
    private val pageIndex = MutableStateFlow(initialIndex)
    /**
     * Set and cleared only through the PageIndexHolder callbacks built in
     * getUpdatedArticleScreenState.
     */
    private val pageUiState = MutableStateFlow<ArticlePager.PageIndicator?>(null)

    // fetched articles by article id
    private val articleCache: MutableMap<String, ArticleContent.Data> = mutableMapOf()
    /**
     * Serialises every getArticleData call, including the network fetch, so one id is never
     * fetched twice at once.
     */
    private val mutex = Mutex()

    /**
     * Stays subscribed upstream for 5 seconds after the last collector leaves, so brief gaps such
     * as configuration changes do not restart it.
     */
    val navigationStates: StateFlow<NavigationState> =
        navigationStateProvider.observeNavigationState()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5_000),
                navigationStateProvider.initialNavigationState(),
            )

    /**
     * Placeholder shown until the first page change or loadPelriRexBar supplies real screen state.
     */
    private val screenState =
        MutableStateFlow(
            ArticleScreenState(
                false,
                CardSelection({}, "", emptyList()),
                null,
            ),
        )
    val screenStateFlow: StateFlow<ArticleScreenState> = screenState.asStateFlow()

    // tracks a page view each time the selected page's article is loaded
    val pageChanges: Flow<Unit> =
        pageIndex
            .map { index -> getArticleData(index) }
            .filterNotNull()
            .flatMapLatest { data ->
                if (currentModule == null) {
                    // With no module yet, falls back to the route-based choice for the first page
                    // (null context skips the widget branches).
                    currentModule = findModuleForIndex(0, null)
                }
                // flatMapLatest cancels tracking for a previous page when the index moves on;
                // failed fetches were already dropped by filterNotNull.
                articleAnalytics.trackPageView(data, currentModule)
            }

    init {
        // The debug event is sent only when the pager opens with more than one article.
        if (articleIds.size > 1) {
            unstructuredAnalytics.sendDebug()
        }
    }

    override fun onPageChanged(index: Int) {
        pageIndex.value = index

        // Cancel the potentially currently running Job
        pageChangeJob?.cancel()
        // Start a new Job and attach it to its own variable
        pageChangeJob =
            viewModelScope.launch {
                // Collected inside the job so a later page change can cancel it, leaving only the
                // newest page writing screenState.
                getUpdatedArticleScreenState(index)
                    .collect { screenState.value = it }
            }
        // When currentModule or its moduleContext is null, the safe call yields null and
        // currentModule becomes null.
        currentModule = currentModule?.moduleContext?.let { findModuleForIndex(index, it) }
    }

    override fun observePageUiState(): StateFlow<ArticlePager.PageIndicator?> = pageUiState

    /**
     * Returns a new flow holding the count at call time; it does not follow later replacements of
     * articleIds.
     */
    override fun observeArticleCount(): StateFlow<Int> = MutableStateFlow(articleIds.size)

    fun findModuleForIndex(
        index: Int,
        moduleContext: String?,
    ): ModuleInfo? {
        // Looks up the topic module for this article; if none matches it keeps currentModule, and
        // an out-of-range index falls through to the final return.
        if (moduleContext == TopStoriesWidget.url) {
            if (index < articleIds.size) {
                return getCardListSections().topicModuleFor(
                    articleIds[index],
                    moduleContext,
                )
                    ?: currentModule
            }
        } else if (moduleContext == null && savedStateHandle.isNotificationsRoute(unstructuredAnalytics)) {
            // Only reached with a null context, so a module resolved earlier takes priority over
            // the route.
            return NOTIFICATIONS_MODULE
        } else if (moduleContext == null && savedStateHandle.isTopStoriesRoute(unstructuredAnalytics)) {
            if (index < articleIds.size) {
                // The copied index is the item's position inside its section, not the pager index:
                // for ids ["a","b"] at index 1 and a section holding ["x","b"], the result has
                // index 1 from that section.
                getCardListSections().forEach { section ->
                    section.inputItems.forEachIndexed { itemIndex, sectionItem ->
                        if (sectionItem.newsItem.id
                            == articleIds[index]
                        ) {
                            return TOP_STORIES_MODULE.copy(index = itemIndex)
                        }
                    }
                }
            }
        } else if (moduleContext == JustInWidget.url) {
            // Widget modules keep their identity but take the pager index; with no currentModule
            // the result is null.
            return currentModule?.copy(index = index)
        } else if (moduleContext?.contains(TopicAggregationWidget.urlPrefix) == true) {
            return currentModule?.copy(index = index)
        }
        return currentModule
    }

    /**
     * Reads a snapshot of the repository's current sections, so results depend on whatever has
     * loaded so far.
     */
    fun getCardListSections(): List<CardListSection> = topStoriesRepository.cardListSections.value

    override fun getPage(index: Int): StateFlow<ArticlePageState> {
        // each value sent here reloads the page after an error
        val retries = Channel<Unit>(Channel.CONFLATED)
        // The first Unit triggers the initial load; each retry sent from an ErrorPageState
        // reloads, and the conflated channel merges repeated taps into one pending reload.
        return listOf(flowOf(Unit), retries.receiveAsFlow()).merge()
            .map { getArticleData(index)?.withFragmentIfInitial(index) }
            .flatMapLatest { data ->
                data?.let { articleContentState(it) }
                    ?: flowOf(ErrorPageState { retries.trySend(Unit) })
            }
            .onStart { emit(LoadingPageState) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingPageState)
    }

    /**
     * Appends the saved fragment to the article url when [index] is the initially opened page.
     */
    fun ArticleContent.Data.withFragmentIfInitial(index: Int): ArticleContent.Data {
        // Example: url "a" with fragment "b" gives "a#b"; a null fragment leaves the url
        // unchanged, and other indexes return the receiver itself.
        if (index == initialIndex) {
            val fragmentSuffix = if (fragment != null) "#$fragment" else null
            return copy(url = url + (fragmentSuffix ?: ""))
        }
        return this
    }

    private fun articleContentState(data: ArticleContent.Data): Flow<ArticlePageState> =
        articleContentStateProvider.contentStateFor(data, viewModelScope) {
            // Navigation events from page content are passed through to the shared navigation
            // provider.
            navigationStateProvider.onNavigationEvent(it)
        }

    /**
     * Builds the screen state flow for an article.
     *
     * @param index position of article in the article list
     *
     */
    private suspend fun getUpdatedArticleScreenState(index: Int): Flow<ArticleScreenState> {
        // Null when the fetch failed; the provider is given that null as it stands.
        val data = getArticleData(index)
        val pageIndexHolder =
            PageIndexHolder(
                index,
                articleIds.size,
                { pageUiState.value = it },
                { pageUiState.value = null },
            )
        // A list of one or fewer articles gets no holder, so no page indicator is set.
        return articleScreenStateProvider.screenStateFor(
            data,
            if (pageIndexHolder.totalSize <= 1) null else pageIndexHolder,
        ) { navigationStateProvider.onNavigationEvent(it) }
    }

    suspend fun getArticleData(index: Int): ArticleContent.Data? =
        try {
            mutex.withLock {
                val articleId = articleIds[index]
                // getOrPut stores only a successful result, so a failed fetch is tried again on
                // the next request.
                articleCache.getOrPut(articleId) { terminusClient.fetchArticle(articleId) }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the calling coroutine is not swallowed by the general
            // catch below.
            throw e
        } catch (e: Exception) {
            // Fetch errors and an index outside articleIds both come back as null.
            null
        }

    suspend fun loadPelriRexBar() {
        // If there are multiple article ids, onward journey won't display.
        // It is also only shown when the feature flag is on and the article was opened from a notification.
        if (articleIds.size != 1 ||
            !FeatureFlags.shouldDisplayPelriRex ||
            !savedStateHandle.isNotificationsRoute(unstructuredAnalytics)
        ) {
            // Leaves articleIds untouched and loads nothing when any of the guards fail.
            return
        }
        val renditionId = articleIds.first()
        val startLoadingTimeMS = System.currentTimeMillis()
        // Ensure cardlist sections are loaded so we can find the renditionId
        topStoriesRepository.refreshSections { Logger.warn("Could not load sections") }
        // Each sections value rebuilds the list; the next value is handled only after the inner
        // collect below finishes.
        topStoriesRepository.cardListSections.collect { sections ->
            val ids = sections.toCards(selectedId = renditionId).map { it.id }.toMutableList()
            // Moves the opened article to the front so index 0 stays on it: cards [x, r, y] become
            // [r, x, y], and if r is missing the list becomes [r, x, y] with r prepended.
            ids.remove(renditionId)
            ids.add(0, renditionId)
            articleIds = ids
            if (articleIds.size > 1) {
                // Load time is reported only when related articles were actually found.
                unstructuredAnalytics.sendLoadTime(System.currentTimeMillis() - startLoadingTimeMS)
            }
            // Screen state for page 0 is rebuilt against the new list, so the page count can
            // change.
            getUpdatedArticleScreenState(0).collect { screenState.value = it }
        }
    }

    fun markArticleAsRead(index: Int) {
        // Does nothing without a signed-in user with a UID; tracking failures are logged, not
        // thrown.
        profileRepository.currentUser()?.getUID()?.let { uid ->
            viewModelScope.launch {
                getArticleData(index)?.let { data ->
                    try {
                        contentConsumptionHistoryTracker.trackConsumption(
                            ContentSource.FEED,
                            data.id,
                            data.headline,
                            data.type,
                            uid,
                        )
                    } catch (e: Exception) {
                        Logger.error("Error occurred marking article as read", e)
                    }
                }
            }
        }
    }

    fun onArticleInteraction(index: Int) {
        // Uses currentModule as it stands when the fetch completes, which may differ from when the
        // interaction happened.
        viewModelScope.launch {
            getArticleData(index)?.let {
                articleAnalytics.trackArticleInteraction(it, currentModule)
            }
        }
    }

    companion object {
        /**
         * Returned for a null context on the notifications route; the index stays 0.
         */
        private val NOTIFICATIONS_MODULE =
            ModuleInfo(
                "notifications",
                ModuleSource.TERMINUS,
                0,
                "Notifications",
                "notifications",
                TopStoriesWidget.url,
            )
        /**
         * Its index is replaced by the card position found in findModuleForIndex.
         */
        private val TOP_STORIES_MODULE =
            ModuleInfo(
                "top_stories",
                ModuleSource.TERMINUS,
                0,
                "Top Stories",
                "top_stories",
                topStoriesWidgetUrl(),
            )

        private fun topStoriesWidgetUrl(): String = appDeepLink("://screen/widget")
    }
}

/*
 * Runs a paged article screen. It loads each page's web content from a list of article ids and
 * rebuilds the pager's top-level UI state for the page last scrolled to or prefetched. Article
 * data is fetched once per id and stored in a mutex-guarded cache, which both the page content
 * flows and the screen-state builds read. Each scrollTo or prefetchPage call cancels the previous
 * collection job and starts a new one that copies articleScreenStateProvider output into
 * screenStateMutable. Page navigation events go to a separate nullable state flow, while web
 * navigation events are passed to the article params on launched coroutines.
 */
package app.article.ui

import android.net.Uri
import app.article.state.ArticleScreenStateProvider
import app.article.state.CollectionContext
import ic.Authentication
import app.core.EmptyNewsWebState
import app.core.NavigationBase
import app.core.NewsWebContentError
import app.coroutine.ClosableScope
import app.tracking.ArticleTrackingInfo
import app.tracking.ContentSource
import app.tracking.ModuleContextManager
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import au.net.rentatia.apollo.common.web.toNewsWebUri
import app.article.ui.PageNavigator.PageNavigationEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import news.article.ArticleParams

internal class ArticleScreenStateImpl(
    private val coroutineScope: ClosableScope,
    private val newsWebContentStateProvider: NewsWebContentStateProvider,
    private val articleScreenStateProvider: ArticleScreenStateProvider,
    private val articleRepository: ArticleFetcher,
    private val articleNavigation: ArticleParams,
    private val authentication: Authentication,
    moduleContextManager: ModuleContextManager
) : ArticlePager {
    /**
     * At most one screen-state collection is kept here, because
     * restartArticleScreenStateCollectionJob cancels it before replacing it.
     */
    private var job: Job? = null
    private val articleIds = articleNavigation.collectionIds
    /**
     * Keyed by article id. A failed fetch stores null, but the lookup uses ?:, so a null entry is
     * fetched again on the next call.
     */
    private val pageCache = mutableMapOf<String, ArticleItem?>()
    /**
     * The lock is held during the fetch, so overlapping calls for an id that is not yet cached
     * fetch it only once.
     */
    private val mutex = Mutex()
    private val initialIndex = articleNavigation.index
    /**
     * Passed as the link referrer to analytics. Only scrollTo replaces it, so a prefetch build
     * uses whatever context was last set.
     */
    private var currentContext = articleNavigation.linkReferrer
    private var articleFragment = articleNavigation.articleId
    /**
     * Null means there is no pending page navigation event. The CollectionContext callbacks set
     * and clear it.
     */
    private val articleStateMutable: MutableStateFlow<PageNavigationEvent?> = MutableStateFlow(null)
    /**
     * Placeholder state with no-op analytics, shown until the first collection job emits.
     */
    private val screenStateMutable =
        MutableStateFlow(
            ArticlePagerState(
                forceDarkTheme = false,
                articleTopBarState = ArticleTopBarState(
                    onNavigateUp = {},
                    title = "",
                    actions = emptyList()
                ),
                pelriRexBarState = null,
                analytics = NoOpHandler
            )
        )
    /**
     * Template for tracking. moduleContextFor copies it with itemPosition set to the page index,
     * so scrollTo(3) gives itemPosition 3.
     */
    private val pelriRexContext = ArticleTrackingInfo(
        contentId = "onward-journey",
        contentSource = ContentSource.APP,
        itemPosition = 0,
        moduleLabel = "Onward Journey",
        moduleId = "onward-journey",
        moduleContext = moduleContextManager.articleLink
    )

    val screenState: StateFlow<ArticlePagerState> = screenStateMutable.asStateFlow()

    override fun uiStates(): StateFlow<ArticlePagerState> = screenState

    override fun refresh() {
        screenState.value.analytics.trackInteraction()
    }

    val initialPage: Int
        get() = initialIndex
    override val pageCount: Int
        get() = initialIndex
    override fun navigationEvents(): StateFlow<PageNavigationEvent?> = articleStateMutable
    override fun currentPage(): StateFlow<Int> = MutableStateFlow(articleIds.size)

    override fun scrollTo(index: Int) {
        currentContext = moduleContextFor(index = index)
        restartArticleScreenStateCollectionJob(index = index)
    }

    override fun prefetchPage(index: Int) {
        restartArticleScreenStateCollectionJob(index = index)
    }

    /**
     * Web content state of the page at [index]. The error state retries the load through the channel.
     */
    override fun pageFlow(index: Int): StateFlow<NavigationBase> {
        // Conflated, so several retries sent before the flow reacts collapse into one reload.
        val channel = Channel<Unit>(Channel.CONFLATED)


        // flowOf(Unit) triggers the first load, and each element sent to the channel reloads the
        // same index.
        return listOf(
            flowOf(Unit),
            channel.receiveAsFlow()
        ).merge().map {
            getArticleData(index)?.withFragment(
                index = index
            )
        }.flatMapLatest {
            // flatMapLatest drops the previous web flow on a retry. A null article produces an
            // error state whose retry callback sends to the channel, which refetches because null
            // entries are not served from the cache.
            it?.requestWebContent() ?: flowOf(
                NewsWebContentError {
                    channel.trySend(Unit)
                }
            )
        }.onStart {
            // Emitted on every upstream start, so a restarted share shows the empty state instead
            // of stale content.
            emit(EmptyNewsWebState)
        }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), EmptyNewsWebState)
    }

    fun moduleContextFor(index: Int): ArticleTrackingInfo =
        pelriRexContext.copy(itemPosition = index)

    /**
     * Appends the requested fragment to the url of the initially opened article only.
     */
    fun ArticleItem.withFragment(index: Int): ArticleItem {
        // For example, if the screen opened at index 2 with fragment "comments", only page 2's url
        // gets "#comments". With no fragment, the url is unchanged.
        if (index != initialPage) {
            return this
        }
        val fragmentUrl = articleFragment?.let { "#$it" } ?: ""
        return this.copy(canonicalUrl = this.canonicalUrl + fragmentUrl)
    }

    suspend fun getArticleData(index: Int): ArticleItem? =
        try {

            mutex.withLock {
                // An out-of-range index throws here, and the generic catch below turns that into
                // null.
                val id = articleIds[index]
                pageCache[id] ?: articleRepository.fetchArticle(id).getOrNull().also {
                    pageCache[id] = it
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }

    private suspend fun getUpdatedArticleScreenState(
        index: Int
    ): Flow<ArticlePagerState> {
        val article = getArticleData(index = index)
        // Reads the current user once, so later sign-in changes do not rebuild this state.
        val user = authentication.userFlow.first()
        val analytics = article?.let {
            ArticleAnalyticsImpl(
                article = article,
                linkReferrer = currentContext,
                userId = user?.uid
            )
        } ?: NoOpHandler

        // Only collections with more than one page get a collection context; a single article
        // passes null.
        val collection = CollectionContext(
            currentPage = index,
            totalPages = articleIds.size,
            onPageNavigationEvent = ::publishArticleState,
            clearPageNavigationEvent = ::clearArticleState
        ).takeIf { it.totalPages > 1 }

        return articleScreenStateProvider(
            data = article,
            analytics = analytics,
            collectionContext = collection,
            onNavigationEvent = ::dispatchWebContentEvent
        )
    }

    private fun publishArticleState(state: PageNavigationEvent) {
        articleStateMutable.value = state
    }

    private fun clearArticleState() {
        articleStateMutable.value = null
    }

    private fun dispatchWebContentEvent(event: NavigationEvent) {
        coroutineScope.launch {
            articleNavigation.handleEvent(event = event)
        }
    }

    private fun onWebContentEvent(event: NavigationEvent) {
        coroutineScope.launch {
            articleNavigation.handleEvent(event)
        }
    }

    private fun ArticleItem.requestWebContent(): Flow<NavigationBase> {
        // Rewrites the canonical url into a news web uri using the companion host and prefix.
        val url = Uri.parse(this.canonicalUrl).toNewsWebUri(host, newsAppPrefix, true)
        return newsWebContentStateProvider.stateFlow(
            url = url,
            coroutineScope = coroutineScope,
            onNavigationEvent = ::onWebContentEvent
        )
    }

    private fun restartArticleScreenStateCollectionJob(index: Int) {
        // Cancelling first stops an older page's state from overwriting the newer one when both
        // emit.
        job?.cancel()
        job = coroutineScope.launch {
            getUpdatedArticleScreenState(index).collect {
                screenStateMutable.value = it
            }
        }
    }

    private companion object {
        const val newsAppPrefix: String = "newsapp"
        const val host: String = "newsapp.example"
    }
}

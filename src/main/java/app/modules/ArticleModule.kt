/*
 * Builds the parts of the article screen and wires them together. Navigation parameters come from
 * a SavedStateHandle, articles are fetched through a TerminusClient, and saved articles are kept
 * through a SavedItemRepository. The results of createArticleNavigation and
 * createArticleRepository are meant to be passed into createArticleViewModel, which combines them
 * with the content, screen-state, authentication and tracking collaborators into one ArticlePager.
 * The module keeps no state of its own, so each factory call returns a new instance.
 */
package app.modules

import androidx.lifecycle.SavedStateHandle
import app.article.state.ArticleScreenStateProvider
import app.article.ui.ArticleDataSource
import app.article.ui.ArticleFetcher
import app.article.ui.ArticlePager
import app.article.ui.ArticleScreenStateImpl
import app.article.ui.TerminusArticleRepository
import ic.Authentication
import app.coroutine.ClosableScope
import app.tracking.ArticleTrackingInfo
import app.tracking.ModuleContextManager
import app.navigation.NavigationRequest
import app.navigation.NavigationRequestState
import app.navigation.toNavigationRequest
import saveditem.SavedItem
import saveditem.SavedItemRepository
import app.terminus.TerminusClient
import au.net.rentatia.apollo.common.web.NavigationEvent
import au.net.rentatia.apollo.common.web.NewsWebContentStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import news.article.ArticleParams
import news.article.articleIdFrom
import news.article.collectionIdsFrom
import news.article.fragmentFrom
import news.article.indexOfArticle
import news.article.linkReferrerFrom

class ArticleModule {
    /**
     * Adapts SavedItemRepository to the ArticleDataSource interface, so the article screen can
     * reach stored items only through that interface.
     */
    class SavedItemStore(private val userSavedItemRepository: SavedItemRepository) :
        ArticleDataSource {
        override suspend fun fetchArticle(id: String) {
            userSavedItemRepository.removeItem(id)
        }

        /**
         * Packs the id, content type and content source into a SavedItem and hands it to the
         * repository; the caller supplies every field but the last.
         */
        override suspend fun saveArticleContent(
            id: String,
            contentType: String,
            contentSource: String
        ) {
            userSavedItemRepository.addItem(
                SavedItem(
                    id,
                    contentType,
                    contentSource,
                    0
                )
            )
        }

        // Emits the saved item's id (the entity keeps no body), or null when no item is saved.
        override fun observeArticleBody(id: String): Flow<String?> =
            userSavedItemRepository.observeItem(id).map { it?.id }
    }

    /**
     * Reads the collection ids, index, referrer and fragment from the SavedStateHandle once, when
     * the object is built; later changes to the handle are not seen by the getters.
     */
    class SavedArticleNavigation(
        savedStateHandle: SavedStateHandle,
        private val navigationRequestState: NavigationRequestState<NavigationRequest>
    ) :
        ArticleParams {
        private val ids = savedStateHandle.collectionIdsFrom()
        private val position = savedStateHandle.indexOfArticle()
        private val referrer = savedStateHandle.linkReferrerFrom()
        private val fragment = savedStateHandle.fragmentFrom()

        /**
         * Converts the web content's event into a navigation request. Events that
         * toNavigationRequest maps to null are dropped, so nothing is navigated for them.
         */
        override suspend fun handleEvent(event: NavigationEvent) {
            val request = event.toNavigationRequest()
            if (request != null) {
                navigationRequestState.navigate(request)
            }
        }

        override val articleId: String?
            get() = fragment

        override val linkReferrer: ArticleTrackingInfo?
            get() = referrer

        override val collectionIds: List<String>
            get() = ids

        override val index: Int
            get() = position
    }

    /**
     * Returns the concrete navigation typed only as ArticleParams, so callers depend on the
     * interface alone.
     */
    fun createArticleNavigation(
        savedStateHandle: SavedStateHandle,
        navigationRequestState: NavigationRequestState<NavigationRequest>
    ): ArticleParams = SavedArticleNavigation(savedStateHandle, navigationRequestState)

    fun createArticleRepository(terminusClient: TerminusClient): ArticleFetcher =
        TerminusArticleRepository(terminusClient)

    /**
     * The constructor arguments are passed by position in a different order from this function's
     * parameters. For example, the repository is the second parameter here but the fourth
     * constructor argument, so changing either signature means rechecking every position.
     */
    fun createArticleViewModel(
        coroutineScope: ClosableScope,
        articleRepository: ArticleFetcher,
        newsWebContentStateProvider: NewsWebContentStateProvider,
        articleNavigation: ArticleParams,
        authentication: Authentication,
        articleScreenStateProvider: ArticleScreenStateProvider,
        moduleContextManager: ModuleContextManager
    ): ArticlePager =
        ArticleScreenStateImpl(
            coroutineScope,
            newsWebContentStateProvider,
            articleScreenStateProvider,
            articleRepository,
            articleNavigation,
            authentication,
            moduleContextManager
        )

    /**
     * Wraps the repository in a SavedItemStore exposed as ArticleDataSource; each call builds a
     * new wrapper around the same repository.
     */
    fun provideSavedArticleUserData(userSavedItemRepository: SavedItemRepository): ArticleDataSource =
        SavedItemStore(userSavedItemRepository)
}

/*
 * Runs a saved-articles screen. refresh loads the saved articles on ioDispatcher, reports them to
 * analytics and maps them to teaser items. It then publishes Empty, Content or Error through
 * viewState, with loading true while the load runs. Removing an article emits its id and former
 * index on removals, which restore can use to put it back. Teaser clicks are looked up in the
 * current Content list and sent to teaserClicks.
 */
package au.net.rentatia.apollo.settings.saved

import analytics.ClickContext
import analytics.Source
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import article.ArticleId
import article.DisplayOptions
import errors.ErrorMessage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import loader.loadSavedArticles
import navigation.ArticleDestination
import teaser.TeaserAction
import teaser.toTeaserItem
import usecase.SavedArticleUseCase

class SavedViewModel(
    private val savedArticleUseCase: SavedArticleUseCase,
    private val savedAnalytics: SavedAnalytics,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * index is the position that the use case's remove returned, and restore hands it back to put
     * the article in the same place.
     */
    data class RecentlyRemoved(
        val id: String,
        val index: Int,
    )

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    private val _teaserClicks = MutableSharedFlow<TeaserAction.Open>()
    val teaserClicks: SharedFlow<TeaserAction.Open> = _teaserClicks
    /**
     * These shared flows have no replay, so events emitted while nothing collects are dropped.
     */
    private val _removals = MutableSharedFlow<RecentlyRemoved>()
    val removals: SharedFlow<RecentlyRemoved> = _removals

    fun removeSavedArticle(id: String) {
        viewModelScope.launch {
            val articleId = ArticleId.from(id)
            val articleIndex = savedArticleUseCase.remove(articleId)
            _removals.emit(RecentlyRemoved(id, articleIndex))
            refresh()
        }
    }

    // Puts a removed article back at the position it was removed from.
    fun restore(removedArticles: RecentlyRemoved) {
        val articleId = ArticleId.from(removedArticles.id)
        // Called on the caller's thread, unlike remove, which runs inside viewModelScope.
        savedArticleUseCase.restore(articleId, removedArticles.index)
        refresh()
    }

    fun onTeaserClicked(id: String) {
        // Outside the Content state this list is empty, so every click is ignored.
        val articles = (viewState.value as? ViewState.Content)?.articles.orEmpty()
        // An unknown id gives -1, so getOrNull below yields null and nothing is emitted.
        val index = articles.indexOfFirst { it.id == id }
        // position is the index in the displayed list, so tapping the third teaser reports 2.
        val analytics = ClickContext(blockName = "saved", analyticsData = Source.APP, position = index, screenName = "Saved", screenFullPath = "saved", screenMoreDetail = SavedAnalytics.moreDetail())
        val clicked = articles.getOrNull(index)?.let { ArticleDestination(it.id, it.type, it.url) } ?: return

        viewModelScope.launch {
            _teaserClicks.emit(TeaserAction.Open(clicked, analytics))
        }
    }

    fun refresh() {
        // Each call starts its own coroutine, so overlapping refreshes publish their results in
        // the order they finish.
        viewModelScope.launch {
            try {
                _loading.emit(true)
                val savedArticles = loadSavedArticles(savedArticleUseCase, ioDispatcher)
                savedAnalytics.trackSavedArticles(savedArticles)
                val articles = savedArticles.map { it.toTeaserItem(DisplayOptions()) }
                _viewState.emit(if (articles.isEmpty()) ViewState.Empty else ViewState.Content(articles))
            } catch (e: Throwable) {
                e.printStackTrace()
                _viewState.emit(ViewState.Error(ErrorMessage.ERROR_SOMETHING_WRONG))
            } finally {
                // Resets the flag on success and on failure alike.
                _loading.emit(false)
            }
        }
    }
}

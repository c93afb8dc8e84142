/*
 * Drives the saved-articles screen. refresh loads teasers from the store on ioDispatcher, reports
 * them to analytics, and publishes a loading, empty, success or error state plus a refreshing
 * flag. Clicks are looked up in the current Success list and become one-off navigation events.
 * removeSavedArticle emits the article's stored index for an undo, and undoRemoval writes that
 * index back; both then reload through refresh.
 */
package app.saved3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.ArticleProperties
import app.content4.ContentUri
import app.content4.TopicItem
import app.error.MessageType
import app.teaser.NavigationEvent
import app.teaser.fromTopicItem
import app.tracking.ArticleTrackingInfo
import app.apollo.analytics.ContentSource
import content.TopicSubscriptionStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SavedViewModel(
    private val savedArticleUseCase: TopicSubscriptionStore,
    private val savedAnalytics: SavedAnalytics,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

  /**
   * Stays LoadingState until refresh is first called and completes.
   */
  private val mutableUiState = MutableStateFlow<ArticlesState>(ArticlesState.LoadingState)
  private val mutableIsRefreshing = MutableStateFlow(false)
  /**
   * A default MutableSharedFlow has no replay, so events emitted while nothing collects are
   * dropped rather than delivered later.
   */
  private val mutableNavigationEvents = MutableSharedFlow<NavigationEvent.OpenArticleEvent>()
  private val mutableRecentlyRemoved = MutableSharedFlow<RecentlyRemoved>()

  val uiState: StateFlow<ArticlesState> = mutableUiState
  val isRefreshing: StateFlow<Boolean> = mutableIsRefreshing
  val navigationEvents: SharedFlow<NavigationEvent.OpenArticleEvent> = mutableNavigationEvents
  val recentlyRemoved: SharedFlow<RecentlyRemoved> = mutableRecentlyRemoved

  fun onTeaserClicked(id: String) {
    // A click outside a Success state finds no articles, so no event is emitted.
    val articles = (mutableUiState.value as? ArticlesState.Success)?.articles ?: emptyList()
    // A missing id gives -1, so getOrNull yields null and nothing is emitted, as with no
    // articles.
    val index = articles.indexOfFirst { it.id == id }
    val trackingInfo =
        ArticleTrackingInfo(
            moduleId = "saved",
            contentSource = ContentSource.APP,
            itemPosition = index,
            moduleLabel = "Saved",
            contentId = id,
            moduleContext = SavedAnalytics.savedScreenUrl)
    articles.getOrNull(index)?.let { teaser ->
      val article = ArticleProperties(teaser.id, teaser.canonicalUrl, teaser.docType)
      val event = NavigationEvent.OpenArticleEvent(article, trackingInfo)
      // emit is suspending, so this non-suspending handler launches it in the view-model scope.
      viewModelScope.launch { mutableNavigationEvents.emit(event) }
    }
  }

  fun refresh() {

    viewModelScope.launch {
      try {
        // The flag is set inside the coroutine, and finally clears it after success or failure.
        mutableIsRefreshing.emit(true)
        val savedArticles = getSavedArticles(savedArticleUseCase, ioDispatcher)
        savedAnalytics.trackTeasers(savedArticles)
        val viewData = savedArticles.map { it.fromTopicItem(TopicItem()) }
        mutableUiState.emit(when {
          viewData.isEmpty() -> ArticlesState.EmptyState
          else -> ArticlesState.Success(viewData)
        })
      }
      catch (e: Throwable) {
        e.printStackTrace()
        // Any failure, including one from the store or from analytics, replaces the list with a
        // generic error.
        mutableUiState.emit(ArticlesState.Error(MessageType.ERROR_SOMETHING_WRONG))
      }
      finally {
        mutableIsRefreshing.emit(false)
      }
    }
  }

  fun removeSavedArticle(id: String) {
    viewModelScope.launch {
      val uri = ContentUri.ofArticle(id)
      // The article's position in the store is captured before the reload, so undoRemoval can
      // restore it.
      val index = savedArticleUseCase.getUriIndex(uri)
      mutableRecentlyRemoved.emit(RecentlyRemoved(id, index))
      refresh()
    }
  }

  /**
   * Unlike the reads in refresh, setUriIndex runs on the calling thread rather than on
   * ioDispatcher.
   */
  fun undoRemoval(removed: RecentlyRemoved) {
    val uri = ContentUri.ofArticle(removed.id)
    savedArticleUseCase.setUriIndex(uri, removed.index)
    refresh()
  }

  data class RecentlyRemoved(val id: String, val index: Int)
}

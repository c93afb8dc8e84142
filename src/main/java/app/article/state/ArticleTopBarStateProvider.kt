package app.article.state

import android.net.Uri
import app.article.ui.ArticleDataSource
import app.article.ui.ArticleItem
import app.article.ui.ArticleTopBarState
import app.util.mapOfPairs
import au.net.rentatia.apollo.common.web.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

class ArticleTopBarStateProvider(
  private val savedArticleUserData: ArticleDataSource
) {

  interface NavigationEventSink {
    fun send(event: NavigationEvent)
  }

  suspend operator fun invoke(
    data: ArticleItem?,
    onNavigationEvent: (NavigationEvent) -> Unit,
  ): Flow<ArticleTopBarState> {

    val eventSink = object : NavigationEventSink {
      override fun send(event: NavigationEvent) = onNavigationEvent(event)
    }

    val initialState = ArticleTopBarState(
      onNavigateUp = {
        onNavigationEvent(NavigationEvent.NavigateUp())
      },
      title = "",
      actions = emptyList()
    )

    // scan emits initialState before any action list arrives, so the top bar first shows no
    // actions, and each later list replaces only the actions field.
    return produceActionsList(eventSink, data)
      .scan(initialState) { state, actions -> state.copy(actions = actions) }
  }

  /**
   * Produce a flow over list of available actions for the article top bar. If the Article is null,
   * empty list is returned as actions are article specific. Otherwise on emission from this flow,
   * latest availability of each action is derived from its given flow. This is done by maintaining
   * a map on actions that is initialised to the default set and then scanned over actions that
   * have become available.
   *
   * The reason for keying the map on action-class is that comparison between an available and
   * default action would fail. Using its class reference key the action correctly and allows easy
   * scanning over it when an action has become available.
   *
   * Implementation details on how we handle non null values is taken care off in the respective
   * flow producing each action.
   *
   * And finally we filter _any_ null values from the map as these mean that the given action
   * is not and would not become available.
   */
  private suspend fun produceActionsList(
    eventSink: NavigationEventSink,
    data: ArticleItem?,
  ): Flow<List<ArticleTopBarState.Action>> {
    if (data == null) return flowOf(emptyList())

    val saveFlow: Flow<ArticleTopBarState.Action> =
      produceSaveAction(data.id, data.contentType, data.contentSource)
    val shareFlow: Flow<ArticleTopBarState.Action>? =
      data.canonicalUrl?.let { produceShareAction(eventSink, it, data.id, data.contentType, data.contentSource) }

    // Entries are keyed by action class, so each new Save or Share replaces the earlier one. The
    // placeholders with no-op callbacks fill the bar until the real flows emit.
    return listOfNotNull(saveFlow, shareFlow)
      .merge()
      .scan(
        initial = mapOfPairs(
          ArticleTopBarState.Action.Save::class to ArticleTopBarState.Action.Save(false) {},
          ArticleTopBarState.Action.Share::class to data.canonicalUrl?.let {
            // Without a canonical URL this entry stays null and is filtered out, so Share never
            // appears.
            ArticleTopBarState.Action.Share {}
          }
        )
      ) { state, action ->
        state + (action::class to action)
      }
      .map { actions ->
        actions.values.filterNotNull()
      }
  }

  private suspend fun produceSaveAction(
    contentId: String,
    contentType: String,
    contentSource: String
  ): Flow<ArticleTopBarState.Action.Save> {
    // The article counts as saved when the first body emitted is non-null. This suspends until the
    // body source emits or completes.
    val saved = MutableStateFlow<Boolean>(
      savedArticleUserData.observeArticleBody(contentId).firstOrNull() != null
    )

    // StateFlow ignores a value equal to the current one, so save or fetch runs only when the
    // saved state actually changes.
    val onSaveChanged: (Boolean) -> Unit = { saved.value = it }

    val initialAction = ArticleTopBarState.Action.Save(
      isSaved = saved.value,
      onSaveChanged = onSaveChanged
    )

    return saved
      .onEach { saved ->
        if (saved) {
          savedArticleUserData.saveArticleContent(contentId, contentType, contentSource)
        } else {
          savedArticleUserData.fetchArticle(contentId)
        }
      }
      .map { savedItem ->
        ArticleTopBarState.Action.Save(
          isSaved = savedItem,
          onSaveChanged = onSaveChanged
        )
      }
      .onStart {
        emit(initialAction)
      }
  }

  private fun produceShareAction(
    eventSink: NavigationEventSink,
    url: String,
    contentId: String,
    contentType: String,
    contentSource: String,
  ): Flow<ArticleTopBarState.Action.Share> {
    // Emits once, because sharing has no state. The URL is parsed each time the action is tapped.
    return flowOf(
      ArticleTopBarState.Action.Share {
        eventSink.send(NavigationEvent.ShareSheet(Uri.parse(url), contentId, contentType, contentSource))
      }
    )
  }

}

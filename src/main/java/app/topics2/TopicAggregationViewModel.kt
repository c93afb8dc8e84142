/*
 * Loads one topic's article list for a screen and exposes it as a StateFlow of TopicsState,
 * alongside one-shot flows for article navigation and error snackbars. The caller starts with
 * refresh(), which reads the topic id from the saved state and runs loadTopic. loadTopic first
 * emits a Loading state that already carries the topic header, then a Loaded or Error state. It
 * fills cachedTopic and the cards list, which checkForNewContent and onTeaserClicked later read,
 * so those depend on a load having run. Two configured topic ids are fetched from a CoreMedia
 * dynamic collection instead of the teaser feed.
 */
package app.topics2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content4.ContentUri
import au.net.rentatia.apollo.domain.usecase.EpisodesUseCase
import au.net.rentatia.apollo.domain.usecase.HasNewContentUseCase
import app.ui.components.SnackbarModel
import app.ui.components.SomethingWentWrongSnackbar
import app.base.RemoteConfig
import content.ContentStreamLoader
import content.PreferenceStore
import app.deeplink.TopicEntryAccessor
import app.deeplink.TopicEntryBundleHelpers
import arrow.core.Either
import app.feature.withEntertainmentOverride
import app.feature.withLifestyleOverride
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.location.search.SavedLocationStore
import app.content.TopicItem
import app.teaser.NavigationEvent
import app.teaser.TeaserViewData
import app.teaser.fromTopicItem
import app.teaser.toTeaserViewData
import app.teaser.toArticleCollectionEvent
import topstories.CoreMediaSectionFetcher
import topstories.toCardListSectionItem
import tracking.ArticleTrackingInfo
import tracking.ContentSource
import app.renrifen.parseUri

internal class TopicAggregationViewModel @Inject constructor(
  private val getTopicsUseCase: ContentStreamLoader,
  private val getTeasersByTopicUseCase: EpisodesUseCase,
  private val getHasModifiedTeasersUseCase: HasNewContentUseCase,
  private val userTopicsUseCase: PreferenceStore,
  private val locationPreferences: SavedLocationStore,
  private val topicAggregationAnalytics: TopicAggregation,
  private val coreMediaSectionFetcher: CoreMediaSectionFetcher,
  private val savedStateHandle: SavedStateHandle,
) : ViewModel(), TopicEntryAccessor {
  /**
   * Starts as a bare Loading() with no topic id until loadTopic fills in the topic details.
   */
  private val mutableUiState = MutableStateFlow<TopicsState>(TopicsState.Loading())
  val uiState: StateFlow<TopicsState> = mutableUiState
  private lateinit var cachedTopic: TopicItem
  /**
   * Tracking entries in the same order as the loaded teasers, so a teaser's position indexes its
   * entry; it is replaced on every load.
   */
  private var cards = listOf<ArticleTrackingInfo>()

  /**
   * A SharedFlow with no replay, so an event emitted while nothing collects is dropped rather than
   * kept for a later collector.
   */
  private val actionChannel =
    MutableSharedFlow<NavigationEvent.OpenArticleCollectionEvent>()

  val actions: SharedFlow<NavigationEvent.OpenArticleCollectionEvent> = actionChannel

  /**
   * A buffered channel read through receiveAsFlow, so each snackbar is held until collected and
   * reaches only one collector.
   */
  private val navigationChannel = Channel<SnackbarModel>(Channel.BUFFERED)
  val navigationEvents = navigationChannel.receiveAsFlow()

  /**
   * Compares the ids of the items now shown with the server's view of cachedTopic. Any failure,
   * including reading cachedTopic before a topic has loaded, is logged and gives false.
   */
  suspend fun checkForNewContent(): Boolean {
    return try {
      val articleIds =
        mutableUiState.value.newsItems.map {
          ContentUri.ofDocType(it.id, it.docType)
        }
      getHasModifiedTeasersUseCase.hasModifiedTeasers(cachedTopic, articleIds)
    } catch (t: Throwable) {
      topicAggregationAnalytics.logError(t)
      false
    }
  }

  /**
   * Builds the tracking record for one teaser position; moduleContext joins the topic URI and
   * topic id, so id "42" gives the topic URI followed by "/42".
   */
  private fun buildCard(index: Int, topic: TopicItem, recipeId: String?): ArticleTrackingInfo {
    return ArticleTrackingInfo(
      contentId = topic.id,
      contentSource = ContentSource.CORE_MEDIA,
      itemPosition = index,
      moduleLabel = topic.name,
      moduleId = topic.topic.moduleId ?: "",
      moduleContext = TopicAggregation.topicUri() + "/" + topic.id,
      recipeId = recipeId,
      variantId = topic.topic.variantId,
      listPosition = topic.position,
    )
  }

  private suspend fun loadTopic(topicId: String) {
    try {
      val topic =
        when {
          // Only when the remote flag is on are the two configured ids resolved by topic name with
          // an override applied; otherwise every id goes through getTopic.
          topicId == HARDCODED_AD_TOPIC_ID &&
            RemoteConfig.isHardcodedTopicChanges ->
            withLifestyleOverride(getTopicsUseCase.getTopicByName(EVERYDAY_TOPIC))

          topicId == HARDCODED_CA_TOPIC_ID &&
            RemoteConfig.isHardcodedTopicChanges ->
            withEntertainmentOverride(getTopicsUseCase.getTopicByName(ARTS_AND_ENTERTAINMENT_TOPIC))

          else -> getTopicsUseCase.getTopic(topicId)
        }

      // Stored before any later step can fail, so checkForNewContent has a topic even if loading
      // the items throws.
      cachedTopic = topic

      // Emits the header details before the items arrive, so the subscribe toggle works while
      // loading.
      mutableUiState.emit(
        TopicsState.Loading(
          topicId = topic.id,
          topicName = topic.name,
          isSubscribed = topic.isSelected,
          isMandatory = topic.isMandatory,
        ),
      )

      val items: List<TeaserViewData>
      var currentRecipeId: String? = null

      // Hardcoded topics are served from a CoreMedia dynamic collection instead of the teaser feed.
      if (RemoteConfig.isHardcodedTopicChanges &&
        (topicId == HARDCODED_AD_TOPIC_ID || topicId == HARDCODED_CA_TOPIC_ID)
      ) {
        val uri = "$CORE_MEDIA_DYNAMIC_COLLECTION_URL$topicId".parseUri()
        val collectionContents =
          coreMediaSectionFetcher.getNewsItemsForSection(
            id = topicId,
            uri = uri,
            itemCount = 50,
          )
        val contentItems =
          when (collectionContents) {
            is Either.Right ->
              collectionContents.value.map {
                it.toCardListSectionItem()
              }
            is Either.Left -> emptyList()
          }
        items =
          contentItems
            .mapNotNull { it.getOrNull()?.toTeaserViewData() }
        // On this path no recipe id is known, so every card gets null.
        cards = contentItems.mapIndexed { index, _ ->
          buildCard(index, topic, currentRecipeId)
        }
      } else {
        val teasers =
          getTeasersByTopicUseCase
            .getTeasers(topic, 50)

        // The recipe id of the first teaser stands for the whole list; it stays null when the feed
        // is empty.
        currentRecipeId = teasers.firstOrNull()?.recipeId
        items = teasers.map { teaser ->
          teaser.fromTopicItem(
            topic.topic,
          )
        }
        cards = teasers.mapIndexed { index, _ -> buildCard(index, topic, currentRecipeId) }
      }
      val topicState: TopicState =
        if (topicId == LOCAL_TOPIC) {
          TopicState.LocalNews(location = locationPreferences.editLocalNews)
        } else {
          TopicState.Empty
        }
      mutableUiState.emit(
        TopicsState.Loaded(
          topicId = topic.id,
          topicName = topic.name,
          isSubscribed = (mutableUiState.value as? TopicsState.Loading)
            ?.takeIf { it.topicId == topic.id }?.isSubscribed ?: topic.isSelected,
          isMandatory = topic.isMandatory,
          items = items,
          topicHeader = topicState,
        ),
      )
      topicAggregationAnalytics.trackTopic(
        topic,
        items,
        currentRecipeId,
        TopicEntryBundleHelpers.getTopicEntry(this, savedStateHandle),
      )
    } catch (t: Throwable) {
      // Any failure in fetching or mapping ends in an Error state carrying the exception.
      topicAggregationAnalytics.reportError(t)
      mutableUiState.emit(TopicsState.Error(t))
    }
  }

  /**
   * Persists the choice and updates the state only when a topic id is known. An Error state, or a
   * Loading state without an id, is emitted unchanged.
   */
  fun onSubscribeClicked(subscribed: Boolean) {
    viewModelScope.launch {
      val current = mutableUiState.value
      val updatedUiState =
        when (current) {
          is TopicsState.Error -> current
          is TopicsState.Loaded -> {
            userTopicsUseCase.putFlag(current.topicId, subscribed)
            current.copy(isSubscribed = subscribed)
          }

          is TopicsState.Loading -> {
            current.topicId?.let {
              userTopicsUseCase.putFlag(current.topicId, subscribed)
              current.copy(isSubscribed = subscribed)
            } ?: current
          }
        }
      mutableUiState.emit(updatedUiState)
    }
  }

  fun onTeaserClicked(id: String) {
    // Ids that are not in the current list, such as a click racing a reload, show the error
    // snackbar instead.
    val teaser = mutableUiState.value.newsItems.find { it.id == id }

    if (teaser == null) {
      viewModelScope.launch {
        navigationChannel.send(SomethingWentWrongSnackbar)
      }
      return
    }
    val event =
      mutableUiState.value.newsItems.toArticleCollectionEvent(
        teaser,
        cards::get,
      )

    viewModelScope.launch {
      actionChannel.emit(event)
    }
  }

  fun refresh() {
    // Read before the coroutine starts; a missing id yields an Error state instead of a load.
    val topicId = TopicEntryBundleHelpers.getTopicId(this, savedStateHandle)
    viewModelScope.launch {
      if (topicId != null) {
        loadTopic(topicId)
      } else {
        mutableUiState.emit(TopicsState.Error(IllegalArgumentException("Missing topic ID")))
      }
    }
  }

  companion object {
    private const val HARDCODED_AD_TOPIC_ID = "103104992"
    private const val HARDCODED_CA_TOPIC_ID = "103104972"
    private const val EVERYDAY_TOPIC = "Everyday"
    private const val ARTS_AND_ENTERTAINMENT_TOPIC = "Arts & Entertainment"
    private const val CORE_MEDIA_DYNAMIC_COLLECTION_URL = "coremedia://dynamiccollection/"
    private const val LOCAL_TOPIC = "local"
  }
}

/*
 * Builds the article's top bar state as a flow whose action list changes over time. The list holds
 * a save toggle backed by the subscription store and, when the article has a canonical URL, a
 * share action that sends a share-sheet navigation event. The action flows are merged and folded
 * into an ordered map keyed by action class, so a new emission replaces its own slot while
 * positions stay fixed. The state keeps an empty title, and navigate-up sends a NavigateUp event.
 */
package app.article.stateproviders

import app.article.common.ArticleTopBarState
import app.content2.Content
import app.content4.ContentUri
import au.net.rentatia.apollo.common.web.NavigationEvent
import app.renrifen.parseUri
import content.TopicSubscriptionStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlin.reflect.KClass

class ArticleTopBarStateProvider(
    private val savedArticlesUseCase: TopicSubscriptionStore,
) {
    private interface EventListener {
        fun onEvent(event: NavigationEvent)
    }

    /**
     * Wraps the caller's callback so that share clicks reach it through EventListener.
     */
    private class NavigationEventListener(
        private val onNavigationEvent: (NavigationEvent) -> Unit
    ) : EventListener {
        override fun onEvent(event: NavigationEvent) {
            onNavigationEvent(event)
        }

    }

    operator fun invoke(
        data: Content.Article?,
        onNavigationEvent: (NavigationEvent) -> Unit,
    ): Flow<ArticleTopBarState> {
        val eventListener = NavigationEventListener(onNavigationEvent)
        val topBarState = ArticleTopBarState(
            onNavigateUp = { onNavigationEvent(NavigationEvent.NavigateUp()) },
            title = "",
            actions = emptyList<ArticleTopBarState.Action>()
        )

        val actionsListFlow = produceActionsList(eventListener, data)

        // scan first emits the state with no actions, then one state for each action list.
        return actionsListFlow.scan(topBarState) { state, actions ->
            state.copy(actions = actions)
        }
    }

    private fun produceActionsList(
        eventListener: EventListener,
        data: Content.Article?,
    ): Flow<List<ArticleTopBarState.Action>> {
        // With no article, one empty list follows the initial empty state.
        if (data == null) return flowOf(emptyList())

        val saveActionFlow = produceSaveAction(
            contentSource = data.contentSource,
            docType = data.contentType,
            id = data.id,
        )

        // Null without a canonical URL, in which case listOfNotNull drops it and only the save
        // flow is merged.
        val shareActionFlow = data.canonicalURL?.let { canonicalUrl ->
            produceShareAction(
                eventListener = eventListener,
                url = canonicalUrl,
                contentId = data.id,
                contentType = data.contentType,
                contentSource = data.contentSource
            )
        }

        // Initial actions; later emissions replace entries by action type.
        val actionMap: Map<KClass<out ArticleTopBarState.Action>, ArticleTopBarState.Action?> =
            mapOf(
                ArticleTopBarState.Action.SaveAction::class to
                    ArticleTopBarState.Action.SaveAction(
                        saved = false,
                        onSaveChanged = {},
                    ),
                ArticleTopBarState.Action.ShareAction::class to
                    if (data.canonicalURL != null) {
                        // Stub so that its placement order doesn't change next emission
                        ArticleTopBarState.Action.ShareAction(onClick = {})
                    } else {
                        // The key stays in the map, but filterNotNull removes the null entry, so
                        // no share button appears.
                        null
                    }
            )

        // mapOf keeps insertion order, and replacing an existing key keeps its position, so Save
        // always comes before Share. For example, if the share flow emits first, the lists are
        // [Save stub, Share stub], then [Save stub, real Share], then [real Save, real Share].
        return listOfNotNull(
            saveActionFlow,
            shareActionFlow
        )
            .merge()
            .scan(
                actionMap,
                operation = { map, action ->
                    map + (action::class to action)
                }
            )
            .map { map ->
                map.values
                    .filterNotNull()
            }
    }

    private fun produceSaveAction(
        contentSource: String,
        docType: String,
        id: String,
    ): Flow<ArticleTopBarState.Action.SaveAction> {
        val contentUri = ContentUri(
            contentSource,
            docType,
            id
        )

        // Seeded from the store once, when this method runs. Later values come only through
        // onSaveChanged, and setting the same value again emits nothing.
        val saved = MutableStateFlow(
            value = savedArticlesUseCase.isSubscribed(contentUri)
        )

        val onSaveChanged: (Boolean) -> Unit = { value -> saved.value = value }

        val initialSaveAction = ArticleTopBarState.Action.SaveAction(
            saved = saved.value,
            onSaveChanged = onSaveChanged
        )

        // Collecting the StateFlow emits its current value right after the onStart emission, so
        // the first two SaveActions carry the same saved value. saveOrRemove also runs for that
        // starting value.
        val saveActionFlow =
            saved.onEach { save -> this.saveOrRemove(save, ContentUri(contentSource, docType, id)) }
                .map { save ->
                    ArticleTopBarState.Action.SaveAction(
                        saved = save,
                        onSaveChanged = onSaveChanged,
                    )
                }
                .onStart {
                    emit(initialSaveAction)
                }

        return saveActionFlow
    }

    private fun produceShareAction(
        eventListener: EventListener,
        url: String,
        contentId: String,
        contentType: String,
        contentSource: String
    ): Flow<ArticleTopBarState.Action.ShareAction> {
        // Emits a single action, and the URL is parsed inside onClick on each click.
        val shareActionFlow = flowOf(
            ArticleTopBarState.Action.ShareAction(
                onClick = {
                    eventListener.onEvent(
                        NavigationEvent.ShareSheet (
                            url = url.parseUri(),
                            contentId = contentId,
                            contentType = contentType,
                            contentSource = contentSource
                        )
                    )
                }
            )
        )

        return shareActionFlow
    }
    /**
     * Called from the save flow's onEach for each distinct saved value, including the starting
     * one.
     */
    private fun saveOrRemove(save: Boolean, contentUri: ContentUri) {
        if (save) savedArticlesUseCase.setUriIndex(contentUri, null)
        else savedArticlesUseCase.getUriIndex(contentUri)
    }
}
